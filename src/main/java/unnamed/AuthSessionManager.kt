/*
 * Implements the auth repository by passing every read and write of tokens, expiration dates and
 * auth method straight to SessionDataSource, with nothing cached in this class. JwtProvider is
 * used only to judge token expiry and to read permissions out of the token. isAuthenticated builds
 * on needsRefresh, and both read the token again through getToken on every call, so a setToken
 * takes effect on the next check.
 */
package unnamed

import com.garrotia.entity.permissions.Permission
import com.garrotia.entity.permissions.Resource
import com.garrotia.entity.session.SessionAuthMethod
import java.util.Date

class AuthSessionManager(
    private val dataSource: SessionDataSource,
    private val jwtProvider: JwtProvider
) : ApiAuthRepository {
    /**
     * Clears refresh token, token, both expiration dates and auth method; other stored values such
     * as the access token are left as they are.
     */
    override fun clearSession() {
        dataSource.clearRefreshToken()
        dataSource.clearToken()
        dataSource.clearRefreshTokenExpirationDate()
        dataSource.clearExpirationDate()
        dataSource.clearAuthMethod()
    }

    override fun isUnifiedSession(): Boolean {
        return when (dataSource.getAuthMethod()) {
            // V1 and UNIFIED both count as unified; any other stored method gives false.
            SessionAuthMethod.V1, SessionAuthMethod.UNIFIED -> true
            else -> false
        }
    }

    override fun needsRefresh(): Boolean {
        val token = getToken()
        val willExpireSoon = jwtProvider.willExpireSoon(token)
        // True only when the provider reports the token both as expiring soon and as no longer
        // unexpired.
        return willExpireSoon && !jwtProvider.isNotExpired(token)
    }

    /**
     * An empty token short-circuits to false before any expiry check runs.
     */
    override fun isAuthenticated(): Boolean = getToken().isNotEmpty() && !needsRefresh()

    override fun getToken(): String {
        return dataSource.getToken()
    }

    override suspend fun getPermissions(resource: Resource): List<Permission> {
        val token = getToken()
         // Permissions are read from whatever token is stored at the time of the call.
         return jwtProvider.getPermissions(token,resource)
    }

    override fun getAuthMethod(): SessionAuthMethod {
        return dataSource.getAuthMethod()
    }

    override fun setAuthMethod(newValue: SessionAuthMethod) {
        dataSource.setAuthMethod(newValue)
    }

    override fun setToken(newValue: String) {
        dataSource.setToken(newValue)
    }

    override fun updateTokens(newValue: String, refreshTokenExpirationDate: Long?) {
        // The value is stored as the refresh token; the token set through setToken is not changed.
        dataSource.setRefreshToken(newValue)
        // A null expiration keeps whatever refresh-token expiration was stored before.
        refreshTokenExpirationDate?.let { dataSource.setRefreshTokenExpirationDate(it) }
    }

    override fun getExpirationDate(): Date {
        return dataSource.getExpirationDate()
    }

    override fun getNotifiedExpirationDate(): Date {
        return dataSource.getNotifiedExpirationDate()
    }

    override fun setExpirationDate(newValue: Date) {
        dataSource.setExpirationDate(newValue)
    }

    override fun getAccessToken(): String {
        return dataSource.getAccessToken()
    }

    override fun getSamlLogoutUrl(): String {
        return dataSource.getSamlLogoutUrl()
    }

    override fun getRefreshToken(): String {
        return dataSource.getRefreshToken()
    }

    override fun getTokenDate(): Date? {
        return dataSource.getTokenDate()
    }
}
