/*
 * Keeps flags recording which permissions were already asked for and whether the app is
 * restricted, stored in plain SharedPreferences. Each flag has a read-only legacy twin that reads
 * the same key from an encrypted store, defaulting to false. migrate copies all five legacy values
 * into the plain store when any legacy key exists, then deletes those keys from the encrypted
 * store. After that, later calls skip the copy.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class PermissionAskedStore(
    private val isDebug: Boolean,
    sharedPreferences: SharedPreferences,
    private val encryptedSharedPreferences: SharedPreferences
) : PermissionAskedPreferences {

    /**
     * Reads only the encrypted store and gives false when the key is absent. migrate uses it as
     * the source value.
     */
    val legacyWasContactAsked by encryptedSharedPreferences
        .preference(WRITE_CONTACT_PERMISSION_ASKED, false)
        .delegate()

    /**
     * Uses the same key as its legacy twin but in the plain store, so migrate copies each value
     * key for key.
     */
    override var wasContactAsked by sharedPreferences
        .preference(WRITE_CONTACT_PERMISSION_ASKED, false)
        .delegate()

    val legacyWasConcurrentCallAsked by encryptedSharedPreferences
        .preference(CONCURRENT_CALL_PERMISSION_ASKED, false)
        .delegate()

    override var wasConcurrentCallAsked by sharedPreferences
        .preference(CONCURRENT_CALL_PERMISSION_ASKED, false)
        .delegate()

    val legacyWasMicrophoneAsked by encryptedSharedPreferences
        .preference(MICROPHONE_PERMISSION_ALREADY_ASKED, false)
        .delegate()

    override var wasMicrophoneAsked by sharedPreferences
        .preference(MICROPHONE_PERMISSION_ALREADY_ASKED, false)
        .delegate()

    val legacyWasPhoneAsked by encryptedSharedPreferences
        .preference(PHONE_PERMISSION_ALREADY_ASKED, false)
        .delegate()

    override var wasPhoneAsked by sharedPreferences
        .preference(PHONE_PERMISSION_ALREADY_ASKED, false)
        .delegate()

    val legacyIsAppRestricted by encryptedSharedPreferences
        .preference(RESTRICTED_APP, false)
        .delegate()

    override var isAppRestricted by sharedPreferences
        .preference(RESTRICTED_APP, false)
        .delegate()

    /**
     * True if even one of the five keys is present. A partial set still triggers a full copy, in
     * which missing legacy keys read as false and overwrite the plain values.
     */
    private fun hasLegacyPreferences(): Boolean {
        return encryptedSharedPreferences.contains(WRITE_CONTACT_PERMISSION_ASKED) ||
                encryptedSharedPreferences.contains(CONCURRENT_CALL_PERMISSION_ASKED) ||
                encryptedSharedPreferences.contains(MICROPHONE_PERMISSION_ALREADY_ASKED) ||
                encryptedSharedPreferences.contains(PHONE_PERMISSION_ALREADY_ASKED) ||
                encryptedSharedPreferences.contains(RESTRICTED_APP)
    }

    /**
     * When isDebug is true, runDebugChecks runs first, whether or not any legacy data exists.
     */
    override suspend fun migrate() {
        if (isDebug) {
            runDebugChecks()
        }
        // Copy the values out of the encrypted store, then remove them from it.
        if (hasLegacyPreferences()) {
            wasContactAsked = legacyWasContactAsked
            wasConcurrentCallAsked = legacyWasConcurrentCallAsked
            wasMicrophoneAsked = legacyWasMicrophoneAsked
            wasPhoneAsked = legacyWasPhoneAsked
            isAppRestricted = legacyIsAppRestricted

            // Keys are removed only after all five copies. If copying fails, the legacy keys stay
            // in place for the next migrate. The androidx edit helper applies the change rather
            // than committing it by default.
            encryptedSharedPreferences.edit {
                remove(WRITE_CONTACT_PERMISSION_ASKED)
                remove(CONCURRENT_CALL_PERMISSION_ASKED)
                remove(MICROPHONE_PERMISSION_ALREADY_ASKED)
                remove(PHONE_PERMISSION_ALREADY_ASKED)
                remove(RESTRICTED_APP)
            }
        }
    }

    /**
     * Key names shared by both stores. Renaming one would leave previously saved values unread.
     */
    companion object {
        private const val WRITE_CONTACT_PERMISSION_ASKED = "write_contact_permission_asked"
        private const val CONCURRENT_CALL_PERMISSION_ASKED = "concurrent_call_permission_asked"
        private const val MICROPHONE_PERMISSION_ALREADY_ASKED = "microphone_permission_already_asked"
        private const val PHONE_PERMISSION_ALREADY_ASKED = "phone_permission_already_asked"
        private const val RESTRICTED_APP = "restricted_app"
    }
}
