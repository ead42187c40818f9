/*
 * Gives read-only sets the standard Set equality and hashing, so sets holding the same elements
 * compare equal and hash alike whatever their concrete classes.
 */
package unnamed

public abstract class AbstractImmutableSet<E : Any?> : BaseCollection<E>(), Set<E> {
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Set<*>) return false
        return setEquals(this, other)
    }
    public override fun hashCode(): Int {
        return collectionHashCode(this)
    }

    public companion object {
        public fun collectionHashCode(c: Collection<*>): Int {
            var hashCode = 0
            val i = c.iterator()
            while (i.hasNext()) {
                val obj = i.next()
                // Null elements add 0, and the sum ignores order: for elements 1 and 2 the result
                // is 3 in either iteration order.
                hashCode += obj?.hashCode() ?: 0
            }
            return hashCode
        }
        public fun setEquals(c: Set<*>, other: Set<*>): Boolean {
            if (c.size != other.size)
                return false

            return c.containsAll(other)
        }
    }
}
