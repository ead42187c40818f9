package unnamed

import java.util.Date

/**
 * The start of the date's day in the device's time zone.
 */
fun Date.startOfDay(): Date = Date.from(toInstant().startOfDay().toInstant())
