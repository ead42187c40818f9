/*
 * Reports analytics for the token-expiration screen and reads or writes the stored expiration date
 * through ApiAuthRepository. Each tracking call tags its event with the same initiative constant.
 * It also sends a day count that DateFormatter.daysSince computes from whatever date the
 * repository holds at that moment. So calling delay() first changes the count that later events
 * report.
 */
package com.garrotia.tokenexpiration

import unnamed.AnalyticsTracker3
import unnamed.ApiAuthRepository
import unnamed.ClockProvider
import unnamed.DateFormatter
import unnamed.SuspendLoader
import java.time.Clock
import java.util.Date

class TokenExpirationInteractor(
    private val analyticsMiscGateway: AnalyticsTracker3,
    private val dateStateMapper: DateFormatter,
    private val clock: Clock,
    private val apiAuthRepository: ApiAuthRepository,
) : ClockProvider, SuspendLoader {

    override suspend fun delay() {
        // Stores the injected clock's current instant as the expiration date, not a later one.
        apiAuthRepository.setExpirationDate(Date(clock.millis()))
    }

    override suspend fun currentDate(): Date {
        return apiAuthRepository.getExpirationDate()
    }

    override suspend fun load() {
        // The day count is read from the repository again on every call; it is never cached
        // between events.
        analyticsMiscGateway.trackExpiringInitiative(
            initiative = TOKEN_EXPIRATION_INITIATIVE,
            daysBeforeExpiration = getDaysBeforeTokenExpiration(),
        )
    }

    override suspend fun sync() {
        analyticsMiscGateway.trackInitiativeAction(
            initiative = TOKEN_EXPIRATION_INITIATIVE,
            action = "auth::expiring::action::later",
            daysBeforeExpiration = getDaysBeforeTokenExpiration(),
        )
    }

    override suspend fun reset() {
        analyticsMiscGateway.trackInitiativeStep(
            initiative = TOKEN_EXPIRATION_INITIATIVE,
            action = "auth::expiring::action::signIn",
            daysBeforeExpiration = getDaysBeforeTokenExpiration(),
        )
    }

    /**
     * Suspends because it reads the repository through currentDate(); the result is whatever
     * daysSince returns for that stored date.
     */
    private suspend fun getDaysBeforeTokenExpiration() =
        dateStateMapper.daysSince(currentDate())

    companion object {
        private const val TOKEN_EXPIRATION_INITIATIVE = "token_expiration"
    }
}
