/*
 * Serial descriptor for an inline class, built with a single element and always reporting isInline
 * as true.
 */
package unnamed

internal class InlineDescriptor(
    name: String,
    generatedSerializer: SerializerWithDefaults<*>
) : GeneratedSerialDescriptor(name, generatedSerializer, 1) {
    override val isInline: Boolean get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineDescriptor) return false
        if (serialName != other.serialName) return false
        // Equal only when names, defaults maps, element counts, and each element's serial name and
        // kind all match; elements are compared by those two properties, not by equals.
        return other.isInline && index2DefaultsMap().contentEquals(other.index2DefaultsMap()) &&
            elementsCount == other.elementsCount && (0 until elementsCount).all {
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(it).kind == other.getElementDescriptor(
                it
            ).kind
        }
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
