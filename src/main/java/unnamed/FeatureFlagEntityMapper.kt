package unnamed

/** The table keeps one row per flag name with its enabled value. */
class FeatureFlagEntityMapper : FeatureFlagMapper {
    override fun map(flag: FeatureFlag): FeatureFlag = FeatureFlag(flag.name, flag.enabled)
}
