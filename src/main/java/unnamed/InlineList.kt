/*
 * Accumulates elements by holding nothing while empty, the element itself after one plus, and an
 * ArrayList of capacity 4 once a second element arrives.
 */
package unnamed

@JvmInline
internal value class InlineList<E>(private val holder: Any? = null) {

    @Suppress("UNCHECKED_CAST")
    operator fun plus(element: E): InlineList<E> {
        return when (holder) {
            null -> InlineList(element)
            is ArrayList<*> -> {
                (holder as ArrayList<E>).add(element)
                InlineList(holder)
            }
            else -> {
                val list = ArrayList<E>(4)
                list.add(holder as E)
                list.add(element)
                InlineList(list)
            }
        }
    }
}
