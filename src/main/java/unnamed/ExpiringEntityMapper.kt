/*
 * Maps a Contact to a cache entry keyed by its phone number, with an expiry date computed from the
 * injected clock.
 */
package unnamed

import java.time.Clock
import java.time.temporal.ChronoUnit
import java.util.Date

class ExpiringEntityMapper(
    private val clock: Clock,
) : CacheMapper<ExpiringEntity, Contact> {

    override fun fromCache(cache: ExpiringEntity): Contact {
        throw NotImplementedError()
    }

    override fun toCache(entity: Contact) =
        ExpiringEntity(entity.phoneNumberAsId, getExpiryDate())

    /**
     * Adds CACHE_DURATION_DAYS to the clock's current instant; for example, an instant at noon
     * gives noon 14 days later.
     */
    fun getExpiryDate(): Date {
        return clock.instant().plus(CACHE_DURATION_DAYS, ChronoUnit.DAYS).let { Date.from(it) }
    }

    companion object {
        const val CACHE_DURATION_DAYS = 14L
    }
}
