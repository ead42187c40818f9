/*
 * Names server feature flags, each bound to its string key through ValueProvider's value. The key
 * can differ from the entry name, as WRAP_UP_TIME uses show_wrap_up_settings, so match on value,
 * not on name.
 */
package com.garrotia.entity

import unnamed.ValueProvider

enum class ServerFeatureFlagKey(override val value: String) : ValueProvider {
    SHOW_RATING_AFTER_CALL("show_rating_after_call"),
    SMS_ENABLED("sms_enabled"),
    WRAP_UP_TIME("show_wrap_up_settings"),
    VOICEMAIL_DROP_ENABLED("voicemail_drop_enabled"),
    VOICEMAIL_DROP_ONBOARDING("show_voicemail_drop_onboarding"),
    USE_METADATA_FROM_TWILIO_CALL_MESSAGE("use_metadata_from_twilio_call_message"),
    PLAY_SOUND_WHILE_CALL_CONNECTING("play_sound_while_call_connecting"),
    ONBOARDING("show_onboarding"),
    SETTINGS_ONBOARDING("show_settings_onboarding"),
    CALL_ONBOARDING("show_call_onboarding"),
    PREFERENCES("show_preferences"),
}
