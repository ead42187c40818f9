/*
 * Supplies three SharedPreferences stores: two encrypted ones that share one master key, and the
 * app's default store. Every getter passes the application context, so the Context a caller hands
 * in is not what the stores hold.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SharedPreferencesProvider {
    /**
     * Encrypted preferences of the session
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getEncryptedSession(context: Context): SharedPreferences {
        // Creates an AES-256-GCM key in the Android Keystore on first use and returns its alias on
        // later calls; both encrypted stores use it.
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        // Preference names are encrypted deterministically with AES-256-SIV so that lookups by
        // name still work, while values use AES-256-GCM.
        return EncryptedSharedPreferences.create(
            ENCRYPTED_SESSION_PREFERENCES_FILE,
            masterKey,
            context.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Preferences that contains all the feature flag set values
     */
    fun getFeatureFlagPreferences(context: Context): SharedPreferences {
        val masterKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        return EncryptedSharedPreferences.create(
            FEATURE_FLAG_PREFERENCES_FILE,
            masterKey,
            context.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns the default preferences of the application
     */
    fun getDefaultPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
    }

    companion object {
        /**
         * File names of the encrypted stores; data written earlier is read back only from the same
         * name.
         */
        private const val ENCRYPTED_SESSION_PREFERENCES_FILE = "enc-session"
        private const val FEATURE_FLAG_PREFERENCES_FILE = "com.garrotia.encrypted.sharedpreferences.featureflag"
    }
}
