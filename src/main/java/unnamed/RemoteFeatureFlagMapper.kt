/*
 * Maps a remote feature-flag payload to FeatureFlags by copying each of seven predefined
 * FeatureFlag entries with an enabled value from the payload. Two remote fields are inverted: a
 * true byPassRatingAfterCall disables ratingAfterCall, and a true isWrapUpSettingsHidden disables
 * wrapUpSettings. The other five pass through unchanged.
 */
package unnamed

import com.garrotia.api.rest.featureflag.model.RemoteFeatureFlag

class RemoteFeatureFlagMapper : Mapper2<RemoteFeatureFlag, FeatureFlags> {
    override fun map(remote: RemoteFeatureFlag): FeatureFlags {
        val keys = FeatureFlag
        return FeatureFlags(
            setOf(
                keys.ratingAfterCall.copy(enabled = !remote.byPassRatingAfterCall),
                keys.smsFeature.copy(enabled = remote.isSmsFeatureEnabled),
                keys.wrapUpSettings.copy(enabled = !remote.isWrapUpSettingsHidden),
                keys.voicemailDrop.copy(enabled = remote.isVoicemailDropEnabled),
                keys.voicemailDropOnboarding.copy(enabled = remote.isVoicemailDropOnboardingShown),
                keys.metadataFromTwilioCallMessage.copy(enabled = remote.useMetadataFromTwilioCallMessage),
                keys.playSoundWhileCallConnecting.copy(enabled = remote.playSoundWhileCallConnecting)
            )
        )
    }
}
