/*
 * Declares a member extension that maps a FeatureFlag2 to a FeatureFlagModel.
 */
package unnamed

interface ModelMapper2 {
    fun FeatureFlag2.map(): FeatureFlagModel
}
