package unnamed

/**
 * The kinds of flag FeatureFlagRepository answers: a server flag (FeatureFlag), a Firebase key
 * (FeatureFlagKey) or a GrowthBook flag.
 */
sealed interface FeatureFlagType
