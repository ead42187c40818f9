/*
 * Reports the min and max width for a height, and the min and max height for a width.
 */
package unnamed

interface Measurable2 {
    val data: Any?
    fun minWidthForHeight(height: Int): Int
    fun maxWidthForHeight(height: Int): Int
    fun minHeightForWidth(width: Int): Int
    fun maxHeightForWidth(width: Int): Int
}
