/*
 * Feature flags, each tied to the key string that names it remotely.
 */
package com.garrotia.entity

import unnamed.FeatureFlagKey

/**
 * The value property satisfies FeatureFlagKey, so each entry's key string comes from its
 * constructor argument.
 */
enum class FirebaseFeatureFlagKey(override val value: String) : FeatureFlagKey {
    USE_FORCE_UPDATE("force_update"),
    USE_SOFT_UPDATE("soft_update"),
    LOCAL_CONTACTS_SYNC("local_contacts_sync_enabled"),
    WEB_RTC_AEC("enable_webrtc_aec"),
    WEBRTC_NOISE_SUPPRESSOR("enable_webrtc_noise_suppressor"),

    CONCURRENT_CALL("concurrent_call_enabled"),
    BACKPORTED_AUDIO_PROVIDER("force_backported_audio_provider"),
    TELECOM_STACK_CONFIG("callkit_config");
}
