package unnamed

import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

/**
 * The session's tokens, their expirations, the SAML logout url and the sign-in method. Also a
 * SuspendRunnable: running it migrates the values left in the encrypted preferences.
 */
interface SessionTokenStorage : SuspendRunnable {
    fun getBearerToken(): String

    fun setBearerToken(newValue: String)

    fun clearBearerToken()

    fun getRefreshToken(): String

    fun setRefreshToken(newValue: String)

    fun clearRefreshToken()

    fun getRefreshTokenExpiration(): Date

    fun setRefreshTokenExpiration(newValue: Long)

    fun clearRefreshTokenExpiration()

    fun getExpirationDate(): Date

    fun setTokenExpirationDisplayDate(newValue: Date)

    fun clearTokenExpirationDisplayDate()

    fun getSamlLogoutUrl(): String

    fun clearSamlLogoutUrl()

    fun getAuthMethod(): SessionAuthMethod

    fun setAuthMethod(newValue: SessionAuthMethod)

    suspend fun migrate()

    override suspend fun invoke() = migrate()
}
