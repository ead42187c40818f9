package unnamed

import java.util.Date

/**
 * The expiration of the session token: the days left, whether the warning is due, and the two
 * alarms (warning ahead of expiry, then expiry). TokenExpirationService implements it.
 */
interface TokenExpirationManager {
    fun cancelAlarms()

    suspend fun getDaysUntilExpiration(): Long

    suspend fun shouldExpirationWarningBeDisplayed(): Boolean

    suspend fun isTokenExpired(): Boolean

    suspend fun getExpirationDate(): Date

    suspend fun scheduleTokenWillExpireAlarm()

    suspend fun scheduleTokenExpiredAlarm()
}
