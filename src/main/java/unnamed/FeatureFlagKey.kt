package unnamed

/**
 * A feature flag's lookup key (the Firebase, GrowthBook and server key enums).
 */
typealias FeatureFlagKey = ValueProvider
