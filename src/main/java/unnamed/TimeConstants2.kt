package unnamed

import java.util.concurrent.TimeUnit

/**
 * Holds the number of milliseconds in one day, 86,400,000, taken from TimeUnit.
 */
object TimeConstants2 {
  val oneDayMillis: Long = TimeUnit.DAYS.toMillis(1)
}
