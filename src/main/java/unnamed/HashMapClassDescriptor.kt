/*
 * Describes a kotlin.collections.HashMap to kotlinx.serialization from its key and value
 * descriptors.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class HashMapClassDescriptor(
    keyDesc: SerialDescriptor,
    valueDesc: SerialDescriptor
) : KeyValueDescriptor("kotlin.collections.HashMap", keyDesc, valueDesc)
