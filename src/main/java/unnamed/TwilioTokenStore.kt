/*
 * Keeps the Twilio access token and its expiration in plain preference stores and can carry over
 * values still held in encrypted preferences. The encrypted values are read through observed
 * preference values, and the token cache is seeded from the encrypted token at construction when
 * one is set. The migration copies both values and only then deletes both encrypted keys, so a
 * later call finds no stored token and skips the move.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit

class TwilioTokenStore(
    private val isDebug: Boolean,
    private val encryptedSharedPreferences: SharedPreferences,
    sharedPrefProvider: PreferenceStore2
) : EditableStore {

    companion object

    private val accessTokenState: MutableValue<String> = PreferenceValues.observe(
        encryptedSharedPreferences, "twilio_access_token", ""
    )

    /**
     * The default passed in is the encrypted token when it is set, and an empty string otherwise.
     */
    private val accessTokenCache: StringStore = sharedPrefProvider.getString(
        "twilio_access_token", accessTokenState.get().takeIf { accessTokenState.isSet() } ?: ""
    )

    private val expirationState: MutableValue<Long> = PreferenceValues.observe(
        encryptedSharedPreferences, "twilio_access_token_expiration", 0L
    )

    private val expirationCache: MutableValue<Long> = sharedPrefProvider.observeValue("twilio_access_token_expiration", 0L)

    override var token: String
        get() = accessTokenCache.getValue()
        set(value) = accessTokenCache.setValue(value)

    override var lastSyncTime: Long
        get() = expirationCache.get()
        set(value) {
            expirationCache.set(value)
        }

    /**
     * reset clears only the token and commit clears only the expiration, so clearing both values
     * takes both calls.
     */
    override fun reset() {
        accessTokenCache.clear()
    }

    override fun commit() {
        expirationCache.clear()
    }

    private fun hasStoredToken(): Boolean =
        encryptedSharedPreferences.contains("twilio_access_token_expiration") || encryptedSharedPreferences.contains("twilio_access_token")

    // Moves values still kept in the encrypted preferences into the current stores.
    override suspend fun clearLegacyToken() {
        if (isDebug) {
            DebugChecks.verify()
        }
        // Either key alone starts the move; the missing value is then copied as the default its
        // observed value was created with.
        if (hasStoredToken()) {
            accessTokenCache.setValue(accessTokenState.get())
            expirationCache.trySet(expirationState.get())
            encryptedSharedPreferences.edit {
                remove("twilio_access_token")
                remove("twilio_access_token_expiration")
            }
        }
    }
}
