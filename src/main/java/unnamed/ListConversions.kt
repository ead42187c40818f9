/*
 * Returns the same instance when it is already an ArrayList, otherwise a copy.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
public fun <T> Collection<*>.toArrayList(): ArrayList<T>
        = if (this is ArrayList<*>) this as ArrayList<T> else ArrayList<T>(this as Collection<T>)
