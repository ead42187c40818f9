/*
 * Base type that exposes a time value in milliseconds for subclasses to supply.
 */
package unnamed

abstract class TimeProvider {
    abstract val timeMillis: Long
}
