package unnamed

import com.garrotia.entity.ServerFeatureFlagKey

data class FeatureFlag(
    val name: String,
    val enabled: Boolean,
) : FeatureFlagType {
    /** As a local flag: the value it holds until a stored one replaces it. */
    val defaultValue: Boolean get() = enabled

    /**
     * The server flags as callers ask for them: the name is the server key the stored row holds.
     */
    companion object {
        private fun of(key: ServerFeatureFlagKey) = FeatureFlag(key.value, false)

        /** One local flag per server flag key. */
        fun allFlags(): List<LocalFeatureFlag> = ServerFeatureFlagKey.entries.map(::of)

        fun onboarding() = of(ServerFeatureFlagKey.ONBOARDING)
        fun onboardingFlag() = onboarding()
        fun settingsOnboarding() = of(ServerFeatureFlagKey.SETTINGS_ONBOARDING)
        fun callOnboardingFlag() = of(ServerFeatureFlagKey.CALL_ONBOARDING)
        fun preferencesFlag() = of(ServerFeatureFlagKey.PREFERENCES)
        fun voicemailDrop() = of(ServerFeatureFlagKey.VOICEMAIL_DROP_ENABLED)
        fun wrapUpTimer() = of(ServerFeatureFlagKey.WRAP_UP_TIME)
        fun twilioCallMessage() = of(ServerFeatureFlagKey.USE_METADATA_FROM_TWILIO_CALL_MESSAGE)
        fun messagingFlag() = of(ServerFeatureFlagKey.SMS_ENABLED)
        val RATING = of(ServerFeatureFlagKey.SHOW_RATING_AFTER_CALL)
        val ratingAfterCall = RATING
        val smsFeature = messagingFlag()
        val wrapUpSettings = wrapUpTimer()
        val voicemailDrop = of(ServerFeatureFlagKey.VOICEMAIL_DROP_ENABLED)
        val voicemailDropOnboarding = of(ServerFeatureFlagKey.VOICEMAIL_DROP_ONBOARDING)
        val metadataFromTwilioCallMessage = twilioCallMessage()
        val playSoundWhileCallConnecting = of(ServerFeatureFlagKey.PLAY_SOUND_WHILE_CALL_CONNECTING)
    }
}

/** A flag kept in the local preferences: the app's feature flag. */
typealias LocalFeatureFlag = FeatureFlag

/** The preference key a local flag is stored under: its name. */
fun LocalFeatureFlag.getTitle(): String = name
