/*
 * Wraps an Int so that equality and the hash code both come from that value alone.
 */
package unnamed

class IntId(val id: Int) {
    override fun equals(other: Any?): Boolean {
        return if (other !is IntId) false else id == other.id
    }

    override fun hashCode(): Int {
        return id
    }
}
