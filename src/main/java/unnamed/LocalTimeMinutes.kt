package unnamed

import java.time.LocalTime

/**
 * Minutes since midnight, the form a time slot keeps its start in.
 */
fun LocalTime.fromMinute(): Int = hour * 60 + minute

/**
 * Minutes since midnight, the form a time slot keeps its end in.
 */
fun LocalTime.toMinute(): Int = hour * 60 + minute
