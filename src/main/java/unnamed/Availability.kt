/*
 * Lambda-friendly contract answering whether something is currently available.
 */
package unnamed

internal fun interface Availability {
    fun isAvailable(): Boolean
}
