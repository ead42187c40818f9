package unnamed

/** Turns a fetched flag into the row the feature flag table stores. */
interface FeatureFlagMapper {
    fun map(flag: FeatureFlag): FeatureFlag
}
