/*
 * Encodes sort direction as an Int: -1 for descending, the default, and 1 for ascending.
 */
package unnamed

class SortOrder2 {
    companion object {
        val ORDER_DESC: Int = orderOf(-1)
        val ORDER_ASC: Int = orderOf(1)

        fun getDefaultOrder(): Int = ORDER_DESC

        fun orderOf(value: Int): Int = value.toInt()
    }
}
