/*
 * Declares an extension offsetValue on EN2 that takes a Long offset and returns a Long.
 */
package unnamed

fun EN2.offsetValue(
    offset: Long
): Long = throw NullPointerException()
