/*
 * Formats a TimeZone's current offset as text such as +02:00, replacing java.time's Z for a zero
 * offset with +00:00.
 */
package unnamed

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.TimeZone

internal fun TimeZone.timeZoneOffset(): String {
    val timeZoneOffset = OffsetDateTime.ofInstant(
        Instant.now(), ZoneId.of(id)
    ).offset.toString()
        .takeIf { it != "Z" }

    return timeZoneOffset ?: "+00:00"
}
