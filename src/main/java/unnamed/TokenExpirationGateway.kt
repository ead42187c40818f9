package unnamed

import java.util.Date

/**
<<<<<<< HEAD
 * The session token's expiration as the session and the API client see it (TokenExpirationWrapper over the
 * token expiration service).
=======
 * The expiration of the session's tokens; TokenExpirationWrapper implements it over the
 * token expiration service.
>>>>>>> main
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
