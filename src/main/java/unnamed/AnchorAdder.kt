/*
 * Declares one operation, add, taking a Float size and an anchor flag that defaults to false.
 */
package unnamed

interface AnchorAdder {
    fun add(size: Float, isAnchor: Boolean = false)
}
