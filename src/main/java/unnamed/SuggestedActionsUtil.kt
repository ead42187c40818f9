/*
 * Returns the receiver's built-in Int, Long, Byte and Short types, in that order.
 */
package unnamed

fun DescriptorWithScope.builtInTypes(): Collection<KotlinType> {
    return listOf(builtIns.intType(), builtIns.longType(), builtIns.byteType(), builtIns.shortType())
}
