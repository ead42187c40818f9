/*
 * Wraps a TextActionModeCallback in ActionModeCallbackAdapter and has ActionModeStarter open it as
 * a floating action mode; finish also delegates to ActionModeStarter.
 */
package unnamed

import android.view.ActionMode
import android.view.View

/**
 * Starts and finishes floating text action modes.
 */
internal object ActionModeHelper {
    fun startActionMode(
        view: View,
        textActionModeCallback: TextActionModeCallback
    ): ActionMode? = ActionModeStarter.startActionMode(
        view,
        ActionModeCallbackAdapter(textActionModeCallback),
        ActionMode.TYPE_FLOATING
    )

    fun finish(actionMode: ActionMode) {
        ActionModeStarter.finish(actionMode)
    }
}
