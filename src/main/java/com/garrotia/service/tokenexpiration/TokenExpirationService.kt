/*
 * Answers token-expiry questions and schedules alarms, using the expiration date stored in the
 * repository and an injected clock. Day counts pass both instants through formatToDay before
 * counting whole days. The warning alarm targets ten days before expiry, and the expired alarm
 * targets expiry itself. Each alarm is scheduled only if its moment is still in the future. The
 * warning check also stays quiet if the last notified date falls on the same day as now.
 */
package com.garrotia.service.tokenexpiration

import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Inject
import unnamed.ApiAuthRepository
import unnamed.DateFormatter
import unnamed.TimerScheduler
import unnamed.TokenExpirationManager
import unnamed.formatToDay

class TokenExpirationService @Inject constructor(
    private val dateStateMapper: DateFormatter,
    private val alarmService: TimerScheduler,
    private val clock: Clock,
    private val apiAuthRepository: ApiAuthRepository,
) : TokenExpirationManager {

    override fun cancelAlarms() = alarmService.cancel()

    override suspend fun getDaysUntilExpiration(): Long {
        val expirationDateInstant =
            Instant.ofEpochMilli(apiAuthRepository.getExpirationDate().time).formatToDay()
        val nowInstant = clock.instant().formatToDay()
        // This counts whole days between the two truncated instants. For example, an expiry twelve
        // days ahead gives 12, and an expiry in the past gives a negative count.
        return nowInstant.until(expirationDateInstant, ChronoUnit.DAYS)
    }

    override suspend fun shouldExpirationWarningBeDisplayed(): Boolean {
        val now = clock.instant()
        val lastNotifiedExpirationDate = apiAuthRepository.getNotifiedExpirationDate()
        val instantNotifiedExpirationDate =
            Instant.ofEpochMilli(lastNotifiedExpirationDate.time).atZone(clock.zone).toInstant()
        val instantNow = now.atZone(clock.zone).toInstant()
        val wasNotifiedToday =
            dateStateMapper.isSameDay(instantNotifiedExpirationDate, instantNow)
        // Examples: 7 days left and last notified yesterday gives true, 7 days left and notified
        // today gives false, and 11 days left gives false.
        return getDaysUntilExpiration() <= EXPIRATION_WARNING_DAYS && !wasNotifiedToday
    }

    override suspend fun isTokenExpired(): Boolean {
        return Instant.ofEpochMilli(apiAuthRepository.getExpirationDate().time)
            .isBefore(clock.instant())
    }

    override suspend fun getExpirationDate(): Date {
        return apiAuthRepository.getExpirationDate()
    }

    override suspend fun scheduleTokenWillExpireAlarm() {
        val expiryInstant = getExpirationInstant()

        // With fewer than ten days left, the warning moment is already behind, so no alarm is set.
        // At exactly ten days, the check below decides.
        if (getDaysUntilExpiration() < EXPIRATION_WARNING_DAYS) return

        val expirationWarningInstant = expiryInstant.minus(EXPIRATION_WARNING_DAYS, ChronoUnit.DAYS)

        val now = clock.instant()
        if (!expirationWarningInstant.isAfter(now)) return

        alarmService.scheduleUntil(expirationWarningInstant.toEpochMilli())
    }

    override suspend fun scheduleTokenExpiredAlarm() {
        val instant = getExpirationInstant()
        val nowInstant = clock.instant()
        // An expiry at or before now schedules nothing.
        if (instant.isAfter(nowInstant)) {
            alarmService.scheduleAt(instant.toEpochMilli())
        }
    }

    fun getExpirationInstant(): Instant =
        Instant.ofEpochMilli(apiAuthRepository.getExpirationDate().time).atZone(clock.zone)
            .toInstant()

    companion object {
        // Number of days before expiration at which the warning becomes relevant
        private const val EXPIRATION_WARNING_DAYS = 10L
    }
}
