package unnamed

import java.time.Instant
import java.util.Date

object DateFormatter2 {
    /**
     * Reads an ISO-8601 instant such as "2025-01-31T00:00:00Z"; text in another form gives null.
     */
    fun parseDate(date: String): Date? = runCatching { Date.from(Instant.parse(date)) }.getOrNull()

    /** Two digits at least, as the wrap-up countdown shows minutes and seconds: 5 gives "05". */
    fun format(unit: ValueHolder2): String = "%02d".format(unit.value)
}
