package unnamed

/**
 * Descriptor whose presence alone marks an enhanced type; its members are not meant to be called.
 */
object EnhancedTypeDescriptor : Annotation2 {
    override val runtimeType: Resettable2
        get() = unsupported()

    /**
     * This is the only member that doesn't throw; it returns the interface default.
     */
    override val typeAdapter: FqName
        get() = super.typeAdapter

    override val fields: Map<MemberName, Value<*>>
        get() = unsupported()

    override val type: AbstractKotlinType
        get() = unsupported()

    override fun toString() = "[EnhancedType]"

    /**
     * Returning Nothing lets one helper serve every property type.
     */
    private fun unsupported(): Nothing =
        error("No methods should be called on this descriptor. Only its presence matters")
}
