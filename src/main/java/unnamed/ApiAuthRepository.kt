package unnamed

import com.garrotia.entity.permissions.Permission
import com.garrotia.entity.permissions.Resource
import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

/**
 * The stored session of the signed-in user: its tokens, their expiration and the auth method.
 * AuthSessionManager implements it over the session storage.
 */
interface ApiAuthRepository {
    fun clearSession()

    fun isUnifiedSession(): Boolean

    fun needsRefresh(): Boolean

    /** True while a token is stored that does not need a refresh yet. */
    fun isAuthenticated(): Boolean

    fun getToken(): String

    suspend fun getPermissions(resource: Resource): List<Permission>

    fun getAuthMethod(): SessionAuthMethod

    fun setAuthMethod(newValue: SessionAuthMethod)

    fun setToken(newValue: String)

    fun updateTokens(newValue: String, refreshTokenExpirationDate: Long?)

    fun getExpirationDate(): Date

    /** The expiration date the user was last warned about. */
    fun getNotifiedExpirationDate(): Date

    fun setExpirationDate(newValue: Date)

    fun getAccessToken(): String

    /** The identity provider's logout page of a SAML session; empty for other sessions. */
    fun getSamlLogoutUrl(): String

    fun getRefreshToken(): String

    fun getTokenDate(): Date?
}
