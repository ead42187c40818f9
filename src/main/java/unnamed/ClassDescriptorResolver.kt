/*
 * Forwards create to resolver, which is lateinit and so must be assigned before create runs.
 */
package unnamed

class ClassDescriptorResolver : ParticipantFactory2 {
    lateinit var resolver: JavaClassResolver

    override fun create(javaClass: JavaClassDescriptor): ClassDescriptor? =
        resolver.resolveClass(javaClass)
}
