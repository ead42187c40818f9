/*
 * Adapts a TokenExpirationManager to TokenExpirationGateway. Every member is a one-line forward to
 * a single manager call, with no state or checks of its own, so results and any exceptions come
 * straight from the manager.
 */
package unnamed

import java.util.Date

class TokenExpirationWrapper(
    private val tokenExpirationService: TokenExpirationManager
) : TokenExpirationGateway {

    override fun reset() = tokenExpirationService.cancelAlarms()
    override suspend fun getRemainingSeconds(): Long = tokenExpirationService.getDaysUntilExpiration()
    override suspend fun isTokenValid(): Boolean = tokenExpirationService.shouldExpirationWarningBeDisplayed()
    override suspend fun isTokenExpired(): Boolean = tokenExpirationService.isTokenExpired()
    override suspend fun getExpirationDate(): Date? = tokenExpirationService.getExpirationDate()
    override suspend fun scheduleRefresh() = tokenExpirationService.scheduleTokenWillExpireAlarm()
    override suspend fun cancelRefresh() = tokenExpirationService.scheduleTokenExpiredAlarm()
}
