package unnamed

/**
 * Interface for class member providing: constructors, contributed functions,
 * nested class names and contributed classifiers.
 */
internal interface ClassMemberProvider {
    /**
     * Returns constructors for the given [classDescriptor].
     *
     * @return A collection of constructors.
     */
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<AbstractKotlinType>

    /**
     * Returns nested class names for the given [classDescriptor].
     *
     * @return A collection of nested class names.
     */
    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<MemberName>

    /**
     * Returns contributed functions with the given [name] for the given [classDescriptor].
     *
     * @return A collection of contributed functions.
     */
    fun getContributedFunctions(name: MemberName, classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g>

    /**
     * Returns contributed classifiers for the given [classDescriptor].
     *
     * @return A collection of contributed classifiers.
     */
    fun getContributedClassifiers(classDescriptor: ClassDescriptor): Collection<kotlin.reflect.jvm.internal.impl.descriptors.b>

    /** Default implementation which does nothing */
    object NoOpMemberProvider : ClassMemberProvider {
        // Every lookup returns an empty list, never null, so a class seen through this provider
        // has no constructors, nested class names, functions or classifiers, and callers can
        // iterate the results without checks.
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<AbstractKotlinType> = listOf()

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<MemberName> = listOf()

        // The name argument is ignored here: every name gives the same empty result.
        override fun getContributedFunctions(
            name: MemberName,
            classDescriptor: ClassDescriptor
        ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.g> = listOf()

        override fun getContributedClassifiers(
            classDescriptor: ClassDescriptor
        ): Collection<kotlin.reflect.jvm.internal.impl.descriptors.b> = listOf()
    }
}
