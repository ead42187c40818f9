/*
 * Translates each of the six Twilio call quality warnings into its matching CallQualityIssue, one
 * to one.
 */
package unnamed

import com.twilio.voice.Call

/** Twilio's call quality warnings as the app's call quality issues. */
class CallQualityMapper {
    /**
     * The when has no else branch, so a new warning constant in the library stops compilation
     * until it gets a branch.
     */
    fun map(warning: Call.CallQualityWarning): CallQualityIssue = when (warning) {
        Call.CallQualityWarning.WARN_HIGH_RTT -> CallQualityIssue.HighRtt
        Call.CallQualityWarning.WARN_HIGH_JITTER -> CallQualityIssue.HighJitter
        Call.CallQualityWarning.WARN_HIGH_PACKET_LOSS -> CallQualityIssue.HighPacketLoss
        Call.CallQualityWarning.WARN_LOW_MOS -> CallQualityIssue.LowMos
        Call.CallQualityWarning.WARN_CONSTANT_AUDIO_IN_LEVEL -> CallQualityIssue.ConstantAudioInLevel
        Call.CallQualityWarning.WARN_CONSTANT_AUDIO_OUTPUT_LEVEL -> CallQualityIssue.ConstantAudioOutputLevel
    }
}
