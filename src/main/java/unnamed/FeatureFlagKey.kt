package unnamed

/**
 * A feature flag's lookup key (the Firebase and GrowthBook key enums).
 */
interface FeatureFlagKey : ValueProvider, FeatureFlagType
