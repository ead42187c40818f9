/*
 * Supplies a default OverscrollConfiguration, wrapped by LazyFactory2 into a LazyValue.
 */
package unnamed

val defaultConfigLazy: LazyValue<OverscrollConfiguration> = LazyFactory2.create { createDefaultConfig() }

fun createDefaultConfig(): OverscrollConfiguration = OverscrollConfiguration()
