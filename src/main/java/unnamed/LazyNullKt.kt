/*
 * Holds one shared lazy value whose factory returns a null Dependency.
 */
package unnamed

private val LAZY_NULL = LazyFactory2.create { null as Dependency? }
internal fun getLazyNull(): LazyValue<Dependency?> = LAZY_NULL
