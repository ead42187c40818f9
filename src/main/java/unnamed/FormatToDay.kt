package unnamed

import java.time.Instant
import java.time.temporal.ChronoUnit

/** The start of this instant's day, so that two instants compare in whole days. */
fun Instant.formatToDay(): Instant = truncatedTo(ChronoUnit.DAYS)
