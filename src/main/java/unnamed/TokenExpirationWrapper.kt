package unnamed

import java.util.Date

/**
 * Every call is passed to the service unchanged, so results and errors come from the service.
 * reset is the only call that does not suspend.
 */
class TokenExpirationWrapper(
    private val tokenExpirationService: TokenExpirationService
) : TokenExpirationGateway {

    override fun reset() = tokenExpirationService.reset()
    override suspend fun getRemainingSeconds(): Long = tokenExpirationService.getRemainingSeconds()
    override suspend fun isTokenValid(): Boolean = tokenExpirationService.isTokenValid()
    override suspend fun isTokenExpired(): Boolean = tokenExpirationService.isTokenExpired()
    override suspend fun getExpirationDate(): Date? = tokenExpirationService.getExpirationDate()
    override suspend fun scheduleRefresh() = tokenExpirationService.scheduleRefresh()
    override suspend fun cancelRefresh() = tokenExpirationService.cancelRefresh()
}
