/*
 * Keeps the database password under one key in two stores: an encrypted SharedPreferences and a
 * plain PreferenceStore2. Reads use the encrypted entry while it exists and the plain one
 * otherwise, but setPassword writes only to the plain store. removeLegacyPassword moves the
 * encrypted value into the plain store and deletes the encrypted entry.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

class DatabasePasswordStore(
  val isDebug: Boolean,
  sharedPrefProvider: PreferenceStore2,
  private val encryptedSharedPreferences: SharedPreferences,
) : DatabasePasswordProvider {

  private val encryptedPassword = encryptedSharedPreferences.stringPreference(
    key = KEY_DATABASE_PASSWORD,
    defaultValue = UUID.randomUUID().toString(),
  )

  private val plainPassword = sharedPrefProvider.getString(
    key = KEY_DATABASE_PASSWORD,
    defaultValue = if (encryptedPassword.isSet()) {
      encryptedPassword.get()!!
    } else {
      UUID.randomUUID().toString()
    },
  )

  override fun setPassword(newValue: String) {
    plainPassword.setValue(newValue)
  }

  override fun getPassword(): String {
    return if (encryptedSharedPreferences.contains(KEY_DATABASE_PASSWORD)) {
      encryptedPassword.get()!!
    } else {
      plainPassword.getValue()
    }
  }

  fun hasStoredPassword() = encryptedSharedPreferences.contains(KEY_DATABASE_PASSWORD)

  override fun hasPassword(): Boolean {
    return if (encryptedSharedPreferences.contains(KEY_DATABASE_PASSWORD)) {
      encryptedPassword.isSet()
    } else {
      plainPassword.isSet()
    }
  }

  override suspend fun removeLegacyPassword() {
    if (isDebug) {
      runDebugChecks()
    }
    if (hasStoredPassword()) {
      val encrypted = encryptedPassword.get()
      plainPassword.setValue(encrypted)

      // Removing the key makes getPassword and hasPassword read the plain store from then on.
      encryptedSharedPreferences.edit {
        remove(KEY_DATABASE_PASSWORD)
      }
    }
  }

  companion object {
    private const val KEY_DATABASE_PASSWORD = "database_password"
  }
}
