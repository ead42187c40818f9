package unnamed

/**
 * Returns `true` if this instance is [FeatureFlags.isVisible] and [FeatureFlags.isEnabled], `false` otherwise
 */
internal fun FeatureFlags.isEnabledAndNotHidden(): Boolean = isVisible && isEnabled
