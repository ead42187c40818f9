package unnamed

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The start of the instant's day in the device's time zone.
 */
fun Instant.startOfDay(): ZonedDateTime = atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
