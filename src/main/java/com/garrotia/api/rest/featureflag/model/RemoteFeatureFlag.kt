/*
 * Holds the remote feature-flag payload, with each boolean bound by Gson to a snake_case JSON key
 * through its SerializedName annotation.
 */
package com.garrotia.api.rest.featureflag.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves parsing unchanged, but editing an annotation string changes which
 * JSON key is read.
 */
data class RemoteFeatureFlag(
    @SerializedName("bypass_rating_after_call")
    val byPassRatingAfterCall: Boolean,
    @SerializedName("enable_sms")
    val isSmsFeatureEnabled: Boolean,
    @SerializedName("hide_wrapup_settings")
    val isWrapUpSettingsHidden: Boolean,
    @SerializedName("enable_voicemail_drop")
    val isVoicemailDropEnabled: Boolean,
    @SerializedName("show_voicemail_drop_onboarding")
    val isVoicemailDropOnboardingShown: Boolean,
    @SerializedName("use_metadata_from_twilio_call_message")
    val useMetadataFromTwilioCallMessage: Boolean,
    // feature flag about activation to render sound when call is connecting.
    @SerializedName("play_sound_while_call_connecting")
    val playSoundWhileCallConnecting: Boolean,
)
