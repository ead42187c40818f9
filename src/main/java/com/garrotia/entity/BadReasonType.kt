/*
 * Reasons for a bad call, each paired with a fixed string value.
 */
package com.garrotia.entity

enum class BadReasonType(val value: String) {
    DELAYED_SOUND("audio_lag"),
    CHOPPY_SOUND("audio_cuts"),
    NOISY_SOUND("listen_noises"),
    ONE_WAY_AUDIO("audio_one_way"),
    UNEXPECTED_ERROR("call_dropped"),
    ECHO_SOUND("listen_echo")
}
