/*
 * Stores attributes in an array that grows from empty, to a single-entry list, to a map as
 * distinct keys are added. putAttribute turns the matcher into an integer id through typeRegistry
 * and picks the storage form based on the current size.
 */
package unnamed

abstract class AttributeHolder<K : Any, T : Any>(
    arrayMap: AttributeArray<T>,
) : AttributeOwnerBase<K, T>() {
    constructor() : this(EmptyArray as AttributeArray<T>)

    var attributes: AttributeArray<T> = arrayMap

    override fun attributeArray(): AttributeArray<T> = attributes

    fun putAttribute(
        tClass: ValueMatcher<out K>,
        value: T,
    ) {
        val id = typeRegistry().getId(tClass)
        when (attributes.size) {
            0 -> {
                attributes = SingleItemList(value, id)
            }

            1 -> {
                val single = attributes as SingleItemList<T>
                if (single.getIndex() == id) {
                    attributes = SingleItemList(value, id)
                } else {
                    // A second, different id moves the storage to a map. The existing entry is
                    // copied over first so it survives the switch.
                    attributes = MapAttributeArray()
                    attributes.set(single.getIndex(), single.getValue())
                    attributes.set(id, value)
                }
            }

            else -> {
                attributes.set(id, value)
            }
        }
    }
}
