package unnamed

/**
 * Wraps an Int without allocation, except when boxed as ValueHolder2.
 */
@JvmInline
value class Seconds(override val value: Int) : ValueHolder2
