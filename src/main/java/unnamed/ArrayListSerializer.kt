/*
 * Collection descriptor whose only difference from its base is the kotlin.collections.ArrayList
 * serial name.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Serial descriptor for [ArrayList].
 */
public class ArrayListSerializer(elementDesc: SerialDescriptor) : CollectionSerializer2(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"
}
