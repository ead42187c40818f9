/*
 * Declares SortOrder as comparable with other SortOrder values.
 */
package unnamed

class SortOrder: Comparable<SortOrder> {
    override fun compareTo(other: SortOrder): Int {
        TODO("Not yet implemented")
    }
}
