/*
 * Keeps the signed-in session's tokens, their dates and the auth method as keys in one
 * SharedPreferences, each setter writing through an edit block. A getter falls back to an empty
 * string or zero when its key is absent. The expiration getters fall back from one key to another,
 * so clearing one key changes what they return rather than emptying them.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

/** The signed-in session (tokens, their expiration dates, the auth method) kept in the app's preferences. */
class AuthSessionStorage(
    private val preferences: SharedPreferences,
) : SessionDataSource {

    override fun getToken(): String = preferences.getString(BEARER_TOKEN, "").orEmpty()

    override fun setToken(newValue: String) {
        preferences.edit {
            putString(BEARER_TOKEN, newValue)
            // Every token write also stamps TOKEN_DATE with the current time, which is what makes
            // getTokenDate non-null.
            putLong(TOKEN_DATE, System.currentTimeMillis())
        }
    }

    override fun clearToken() {
        // Clearing the token also drops its stamp and the SAML logout URL, so getTokenDate then
        // returns null; the refresh token and the expiration dates stay.
        preferences.edit { remove(BEARER_TOKEN); remove(TOKEN_DATE); remove(SAML_LOGOUT_URL) }
    }

    override fun getAccessToken(): String = getToken()

    /** Kept by a SAML sign-in (SessionPreferences moves it here from the encrypted preferences); it goes with the token. */
    override fun getSamlLogoutUrl(): String = preferences.getString(SAML_LOGOUT_URL, "").orEmpty()

    override fun getRefreshToken(): String = preferences.getString(REFRESH_TOKEN, "").orEmpty()

    override fun setRefreshToken(newValue: String) {
        preferences.edit { putString(REFRESH_TOKEN, newValue) }
    }

    override fun clearRefreshToken() {
        preferences.edit { remove(REFRESH_TOKEN) }
    }

    override fun setRefreshTokenExpirationDate(newValue: Long) {
        preferences.edit { putLong(REFRESH_TOKEN_EXPIRATION, newValue) }
    }

    override fun clearRefreshTokenExpirationDate() {
        preferences.edit { remove(REFRESH_TOKEN_EXPIRATION) }
    }

    /**
     * With no TOKEN_EXPIRATION, the refresh token's expiration is used, and with neither, Date(0),
     * the epoch.
     */
    override fun getExpirationDate(): Date = Date(preferences.getLong(TOKEN_EXPIRATION, preferences.getLong(REFRESH_TOKEN_EXPIRATION, 0L)))

    override fun setExpirationDate(newValue: Date) {
        preferences.edit { putLong(TOKEN_EXPIRATION, newValue.time) }
    }

    override fun clearExpirationDate() {
        preferences.edit { remove(TOKEN_EXPIRATION) }
    }

    /** The expiration date the user was told of; the token's own date until one was shown. */
    override fun getNotifiedExpirationDate(): Date =
        Date(preferences.getLong(TOKEN_EXPIRATION_DISPLAY_DATE, preferences.getLong(TOKEN_EXPIRATION, 0L)))

    /**
     * contains is checked first because a stored 0 and an absent key would otherwise both read as
     * 0.
     */
    override fun getTokenDate(): Date? =
        if (preferences.contains(TOKEN_DATE)) Date(preferences.getLong(TOKEN_DATE, 0L)) else null

    override fun getAuthMethod(): SessionAuthMethod =
        when (preferences.getInt(AUTH_METHOD, -1)) {
            1 -> SessionAuthMethod.V1
            2 -> SessionAuthMethod.UNIFIED
            else -> SessionAuthMethod.NONE
        }

    override fun setAuthMethod(newValue: SessionAuthMethod) {
        val value = when (newValue) {
            SessionAuthMethod.V1 -> 1
            SessionAuthMethod.UNIFIED -> 2
            // NONE is written as -1, which getAuthMethod maps back to NONE just as it does a
            // missing key.
            SessionAuthMethod.NONE -> -1
        }
        preferences.edit { putInt(AUTH_METHOD, value) }
    }

    override fun clearAuthMethod() {
        preferences.edit { remove(AUTH_METHOD) }
    }

    private companion object {
        const val BEARER_TOKEN = "bearer_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val REFRESH_TOKEN_EXPIRATION = "refresh_token_expiration"
        const val TOKEN_EXPIRATION = "token_expiration_date"
        const val TOKEN_EXPIRATION_DISPLAY_DATE = "token_expiration_display_date"
        const val TOKEN_DATE = "token_date"
        const val AUTH_METHOD = "auth_method"
        const val SAML_LOGOUT_URL = "saml_logout_url"
    }
}
