/*
 * Unwrap a type, then treat it as flexible or simple.
 */
package unnamed

/**
 * The cast is unchecked, so a type that does not unwrap to a FlexibleType throws
 * ClassCastException.
 */
internal fun AbstractKotlinType.asFlexibleType(): FlexibleType = unwrap() as FlexibleType

internal inline fun AbstractKotlinType.isFlexible(): Boolean = unwrap() is FlexibleType

/**
 * Simple types pass through unchanged; flexible ones give their lower bound.
 */
internal inline fun AbstractKotlinType.lowerIfFlexible(): SimpleType = when (val type = unwrap()) {
    is SimpleType -> type
    is FlexibleType -> type.lowerBound
}

internal inline fun AbstractKotlinType.upperIfFlexible(): SimpleType = when (val type = unwrap()) {
    is SimpleType -> type
    is FlexibleType -> type.upperBound
}
