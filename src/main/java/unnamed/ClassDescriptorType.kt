/*
 * Wraps a class descriptor as a typed descriptor whose type is the class's default type, and links
 * it to an outermost wrapper. Identity depends on the descriptor alone.
 */
package unnamed

open class ClassDescriptorType(
    val classDescriptor: ClassDescriptor,
    outermost: ClassDescriptorType?
) : TypedDescriptor, ClassDescriptorHolder {

    /**
     * When no outermost wrapper is given, this instance is its own outermost.
     */
    val outermost: ClassDescriptorType = outermost ?: this

    val ownerDescriptor: ClassDescriptor = classDescriptor

    override val type: SimpleType
        get() = classDescriptor.defaultType

    override fun descriptor(): ClassDescriptor {
        return classDescriptor
    }

    override fun toString(): String {
        return "Class{$type}"
    }

    /**
     * Equality and hashCode ignore outermost, so two wrappers of one descriptor are equal even
     * with different outermost links.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }
}
