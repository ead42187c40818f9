/*
 * Collects name-value pairs in insertion order and iterates them as ValueElement items, duplicates
 * included.
 */
package unnamed

class NameValueList : FilterableSequence<ValueElement> {

    private val items = mutableListOf<ValueElement>()

    fun add(name: String, value: Any?) {
        items.add(ValueElement(name, value))
    }

    override fun iterator(): Iterator<ValueElement> {
        return items.iterator()
    }
}
