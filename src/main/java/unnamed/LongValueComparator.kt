/*
 * Declares a single check that decides whether an old and a new Long count as equal.
 */
package unnamed

interface LongValueComparator {
    fun areEqual(old: Long, newValueUpdate: Long): Boolean
}
