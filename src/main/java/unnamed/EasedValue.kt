/*
 * Base type for a value paired with a reassignable easing.
 */
package unnamed

sealed class EasedValue<T>(
    val value: T,
    var easing: Easing,
)
