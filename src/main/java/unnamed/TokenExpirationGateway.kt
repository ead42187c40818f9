package unnamed

import java.util.Date

/**
 * The expiration of the session's tokens; TokenExpirationWrapper implements it over the
 * token expiration service.
 */
interface TokenExpirationGateway {
    fun reset()

    suspend fun getRemainingSeconds(): Long

    suspend fun isTokenValid(): Boolean

    suspend fun isTokenExpired(): Boolean

    suspend fun getExpirationDate(): Date?

    suspend fun scheduleRefresh()

    suspend fun cancelRefresh()
}
