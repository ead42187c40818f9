package unnamed

internal abstract class CallClassResolver {
    /**
     * Gets the class for a given [className], falling back to a generic one when none is resolved.
     */
    operator fun invoke(className: String): ResolvedClass {
        // Never null: an unresolved name goes to classOfOrGeneric on the name itself.
        return resolveClass(className) ?: className.classOfOrGeneric()
    }

    /**
     * Gets the class for a given [className], or null when it is unknown.
     */
    abstract fun resolveClass(className: String): ResolvedClass?
}
