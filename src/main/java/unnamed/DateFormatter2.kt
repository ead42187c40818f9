package unnamed

import java.time.Instant
import java.util.Date

object DateFormatter2 {
    /**
     * Reads an ISO-8601 instant such as "2025-01-31T00:00:00Z"; text in another form gives null.
     */
    fun parseDate(date: String): Date? = runCatching { Date.from(Instant.parse(date)) }.getOrNull()
}
