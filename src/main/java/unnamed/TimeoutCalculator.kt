/*
 * Derives a timeout in milliseconds from a base value and content flags.
 */
package unnamed

interface TimeoutCalculator {
    fun calculateTimeout(originalTimeoutMillis: Long, containsIcons: Boolean, containsText: Boolean, containsControls: Boolean): Long
}
