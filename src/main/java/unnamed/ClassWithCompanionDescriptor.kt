/*
 * Extends a descriptor type with an optional companion object descriptor.
 */
package unnamed

interface ClassWithCompanionDescriptor : kotlin.reflect.jvm.internal.impl.descriptors.c {
    val companionObjectDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.b?
}
