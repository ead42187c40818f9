package unnamed

/**
 * A feature flag's lookup key (the Firebase and GrowthBook key enums).
 */
interface FeatureFlagKey : ValueProvider, FeatureFlagType {
    /**
     * The Firebase flags as the Twilio call service asks for them: WebRTC's own echo canceller and
     * noise suppressor (while one is on, the device's hardware one is off).
     */
    companion object {
        fun videoEncodingDisabled(): FeatureFlagKey = com.garrotia.entity.FirebaseFeatureFlagKey.WEB_RTC_AEC
        fun videoDecodingDisabled(): FeatureFlagKey = com.garrotia.entity.FirebaseFeatureFlagKey.WEBRTC_NOISE_SUPPRESSOR
    }
}
