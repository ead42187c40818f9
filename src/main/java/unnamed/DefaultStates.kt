package unnamed

/**
 * State for default value.
 */
val DefaultValue: LazyValue<TractorColors> = LazyFactory2.create { TractorColors.Presets.light }

/**
 * State for default flag.
 */
val DefaultFlag: LazyValue<Boolean> = LazyFactory2.create { false }
