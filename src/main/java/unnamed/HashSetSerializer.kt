package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Describes a [HashSet] whose elements are described by [elementDesc].
 */
public class HashSetSerializer(elementDesc: SerialDescriptor) :
    CollectionSerializer2(elementDesc) {
    /**
     * The name stays fixed, whatever the element descriptor is.
     */
    override val serialName: String get() = "kotlin.collections.HashSet"
}
