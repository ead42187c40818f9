/*
 * Declares a visitor callback for class descriptors, with a no-op implementation.
 */
package unnamed

interface ClassDescriptorVisitor {
    /**
     * Visitor that does nothing.
     */
    object NoOpClassVisitor : ClassDescriptorVisitor {
        override fun visitClass(classDescriptor: ClassDescriptor) {}
    }

    fun visitClass(classDescriptor: ClassDescriptor)
}
