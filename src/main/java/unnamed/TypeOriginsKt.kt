package unnamed

/** Returns the [secondaryStore] of this type if it is a [DataStoreProvider]; otherwise, returns null. */
fun AbstractKotlinType.getEnhancedOrigin(): AbstractKotlinType? =
    if (this is DataStoreProvider) secondaryStore else null

/** Replaces the origin of this type with the enhanced origin of [origin]. */
fun AbstractSimpleType.wrapWithOrigin(origin: AbstractKotlinType): AbstractSimpleType = this.replaceOrigin(origin.getEnhancedOrigin())

/**
 * Replaces the origin of this type with [transform] applied to the enhanced origin of [origin],
 * or with none if [origin] has no enhanced origin.
 */
fun AbstractSimpleType.withTransformedOrigin(
        origin: AbstractKotlinType,
        transform: AbstractKotlinType.() -> AbstractKotlinType?
): AbstractSimpleType {
    // Without an enhanced origin the origin is cleared and transform is never called.
    val enhancedOrigin = origin.getEnhancedOrigin() ?: return replaceOrigin(null)
    return replaceOrigin(transform(enhancedOrigin))
}

/** Wraps this type together with [origin], unless [origin] is null or equal to this type. */
fun AbstractSimpleType.replaceOrigin(origin: AbstractKotlinType?): AbstractSimpleType {
    // A DataStoreProvider recurses into its primaryStore, so the result is built from that store
    // rather than this wrapper.
    return when (this) {
        is DataStoreProvider -> primaryStore.replaceOrigin(origin)
        is SimpleType -> {
            when {
                // A null origin or one equal to this type returns this unchanged, so no wrapper
                // ever points to itself.
                origin == null || origin == this -> this
                else -> SimpleTypeWithOrigin(this, origin)
            }
        }
        is FlexibleType -> {
            when {
                origin == null || origin == this -> this
                else -> FlexibleTypeWithOrigin(this, origin)
            }
        }
    }
}
