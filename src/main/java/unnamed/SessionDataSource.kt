package unnamed

import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

/**
 * The stored values of the session: both tokens, their expiration dates and the auth method.
 * AuthSessionManager reads and writes the session through it.
 */
interface SessionDataSource {
    fun getToken(): String

    fun setToken(newValue: String)

    fun clearToken()

    fun getAccessToken(): String

    fun getSamlLogoutUrl(): String

    fun getRefreshToken(): String

    fun setRefreshToken(newValue: String)

    fun clearRefreshToken()

    fun setRefreshTokenExpirationDate(newValue: Long)

    fun clearRefreshTokenExpirationDate()

    fun getExpirationDate(): Date

    fun setExpirationDate(newValue: Date)

    fun clearExpirationDate()

    fun getNotifiedExpirationDate(): Date

    fun getTokenDate(): Date?

    fun getAuthMethod(): SessionAuthMethod

    fun setAuthMethod(newValue: SessionAuthMethod)

    fun clearAuthMethod()
}
