/*
 * Stores session tokens, the auth method, two expiration values and a SAML logout URL in plain
 * preference stores. The encrypted SharedPreferences is read only by migrate: when any of the five
 * legacy keys is present, their values are copied to the plain stores and the keys are removed.
 * The getters and setters act only on the plain stores.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

class SessionPreferences(
    private val isDebug: Boolean,
    private val encryptedPreferences: SharedPreferences,
    sharedPrefProvider: PreferenceStore2
) : SessionTokenStorage {

    private val bearerTokenEncrypted = encryptedPreferences.stringPreferences("bearer_token", "")

    private val bearerTokenStore = sharedPrefProvider.getString("bearer_token", "")

    private val refreshTokenEncrypted =
        encryptedPreferences.stringPreferences("refresh_token", "")

    private val refreshTokenStore = sharedPrefProvider.getString("refresh_token", "")

    /**
     * The default auth method is computed while the object is built, and it reads the bearer and
     * refresh token stores. Those fields must stay declared above this one, or they would not yet
     * be initialized.
     */
    private val authMethod = sharedPrefProvider.observeValue("auth_method", resolveAuthMethodValue())

    private val refreshTokenExpirationEncrypted =
        encryptedPreferences.stringPreferences("refresh_token_expiration", 0L)

    private val refreshTokenExpirationStore =
        sharedPrefProvider.observeValue("refresh_token_expiration", 0L)

    private var tokenExpirationDisplayDateEncrypted =
        encryptedPreferences.stringPreferences("token_expiration_display_date", 0L)

    private var tokenExpirationDisplayDateStore =
        sharedPrefProvider.observeValue("token_expiration_display_date", 0L)

    private var samlLogoutUrlEncrypted =
        encryptedPreferences.stringPreferences("saml_logout_url", "")

    private var samlLogoutUrlStore = sharedPrefProvider.observeValue("saml_logout_url", "")

    /**
     * The display date is stored as Date.time milliseconds, so it is read back as is, unlike the
     * refresh token expiration.
     */
    override fun getExpirationDate(): Date =
        Date(tokenExpirationDisplayDateStore.get().toLong())

    override fun clearRefreshTokenExpiration() {
        refreshTokenExpirationStore.clear()
    }

    override fun setRefreshTokenExpiration(newValue: Long) {
        refreshTokenExpirationStore.trySet(newValue)
    }

    override fun clearSamlLogoutUrl() {
        samlLogoutUrlStore.clear()
    }

    // Copies values left in the encrypted preferences into the plain store, then removes them there.
    override suspend fun migrate() {
        // Debug checks run only when isDebug is set, before any migration work.
        if (isDebug) {
            DebugChecks.run()
        }

        // Once the keys are removed below, hasLegacyData is false, so later calls skip the copy.
        if (hasLegacyData()) {
            refreshTokenExpirationStore.trySet(refreshTokenExpirationEncrypted.get())
            tokenExpirationDisplayDateStore.trySet(tokenExpirationDisplayDateEncrypted.get())
            samlLogoutUrlStore.trySet(samlLogoutUrlEncrypted.get())
            bearerTokenStore.setValue(bearerTokenEncrypted.get())
            refreshTokenStore.setValue(refreshTokenEncrypted.get())

            // The removals happen after all five values have been copied. androidx.core's edit
            // applies them asynchronously by default.
            encryptedPreferences.edit {
                remove("refresh_token_expiration")
                remove("token_expiration_display_date")
                remove("saml_logout_url")
                remove("bearer_token")
                remove("refresh_token")
            }
        }
    }

    override fun clearTokenExpirationDisplayDate() {
        tokenExpirationDisplayDateStore.clear()
    }

    override fun setTokenExpirationDisplayDate(newValue: Date) {
        tokenExpirationDisplayDateStore.set(newValue.time)

    }

    override fun clearRefreshToken() {
        refreshTokenStore.clear()
    }


    override fun setBearerToken(newValue: String) {
        bearerTokenStore.setValue(newValue)
    }

    /**
     * The stored value is taken as a Number and narrowed to Int. 1 maps to V1, 2 to UNIFIED, and
     * anything else, including the -1 written for NONE, maps to NONE.
     */
    override fun getAuthMethod(): SessionAuthMethod =
        when ((authMethod.get() as Number).toInt()) {
            1 -> SessionAuthMethod.V1
            2 -> SessionAuthMethod.UNIFIED
            else -> SessionAuthMethod.NONE
        }

    override fun setAuthMethod(newValue: SessionAuthMethod) {
        when (newValue) {
            SessionAuthMethod.V1 -> authMethod.trySet(1)
            SessionAuthMethod.UNIFIED -> authMethod.trySet(2)
            SessionAuthMethod.NONE -> authMethod.trySet(-1)
        }
    }

    override fun getBearerToken(): String = bearerTokenStore.getValue()

    override fun setRefreshToken(newValue: String) {
        refreshTokenStore.setValue(newValue)
    }

    override fun clearBearerToken() {
        bearerTokenStore.clear()
    }

    override fun getRefreshToken(): String = refreshTokenStore.getValue()

    /**
     * The stored value is treated as seconds and scaled to milliseconds. Example: a stored 5 gives
     * Date(5000).
     */
    override fun getRefreshTokenExpiration(): Date =
        Date(refreshTokenExpirationStore.get().toLong() * 1000)

    /**
     * Gives 1, the V1 code, only when both tokens are non-empty, and otherwise -1; it serves only
     * as the default for the auth method.
     */
    private fun resolveAuthMethodValue(): Int =
        if (getRefreshToken().isNotEmpty() && getBearerToken().isNotEmpty()) 1
        else -1

    private fun hasLegacyData(): Boolean =
        encryptedPreferences.contains("refresh_token_expiration") ||
                encryptedPreferences.contains("token_expiration_display_date") ||
                encryptedPreferences.contains("saml_logout_url") ||
                encryptedPreferences.contains("bearer_token") ||
                encryptedPreferences.contains("refresh_token")

    override fun getSamlLogoutUrl(): String = samlLogoutUrlStore.get()

    companion object
}
