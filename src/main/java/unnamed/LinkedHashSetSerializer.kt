package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Descriptor of a [LinkedHashSet], described as a list-like collection of elements
 * of the given element descriptor.
 */
class LinkedHashSetSerializer(
    elementDesc: SerialDescriptor
) : CollectionSerializer2(elementDesc) {
    /**
     * This fixed name sets it apart from other list-like collection descriptors.
     */
    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
