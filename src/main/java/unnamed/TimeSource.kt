/*
 * Supplies a time value in milliseconds through a read-only property.
 */
package unnamed

interface TimeSource {

    val timeMillis: Long
}
