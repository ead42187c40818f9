package unnamed

import java.time.Clock
import java.util.Date

/** The clock's current instant as a Date. */
fun Clock.toDate(): Date = Date.from(instant())
