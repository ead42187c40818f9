/*
 * Keeps a yes/no flag in SharedPreferences under "ask_drop_confirmation", which starts as true.
 * requestClose writes the flag and hasUnsavedChanges reads it back, so the CloseGuard answer is
 * whatever was last stored.
 */
package unnamed

import android.content.SharedPreferences

public class DropConfirmationStore public constructor(
  preferences: SharedPreferences,
) : CloseGuard {
  private val delegate: MutableValue<Boolean> = createPreference(preferences, "ask_drop_confirmation", true)

  public override fun requestClose(ask: Boolean) {
    delegate.trySet(ask)
  }

  public override fun hasUnsavedChanges(): Boolean = delegate.get()

  private companion object {
  }
}
