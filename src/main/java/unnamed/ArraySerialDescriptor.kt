/*
 * Array descriptor over a primitive; its serial name is the primitive's plus "Array".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class ArraySerialDescriptor(primitive: SerialDescriptor) : CollectionSerializer2(
    primitive
) {
    override val serialName: String = primitive.serialName + "Array"
}
