package unnamed

import com.garrotia.api.rest.featureflag.model.RemoteFeatureFlag

class RemoteFeatureFlagMapper : Mapper<RemoteFeatureFlag, FeatureFlags> {
    override fun map(remote: RemoteFeatureFlag): FeatureFlags {
        val keys = FeatureFlag
        // Two remote values are negated because they mean bypass or hidden. A true
        // byPassRatingAfterCall turns ratingAfterCall off, and the same holds for wrap-up
        // settings. The rest copy straight.
        return FeatureFlags(
            setOf(
                keys.ratingAfterCall.copy(value = !remote.byPassRatingAfterCall),
                keys.smsFeature.copy(value = remote.isSmsFeatureEnabled),
                keys.wrapUpSettings.copy(value = !remote.isWrapUpSettingsHidden),
                keys.voicemailDrop.copy(value = remote.isVoicemailDropEnabled),
                keys.voicemailDropOnboarding.copy(value = remote.isVoicemailDropOnboardingShown),
                keys.metadataFromTwilioCallMessage.copy(value = remote.useMetadataFromTwilioCallMessage),
                keys.playSoundWhileCallConnecting.copy(value = remote.playSoundWhileCallConnecting)
            )
        )
    }
}
