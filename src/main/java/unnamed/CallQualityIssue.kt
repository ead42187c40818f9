/*
 * Defines a closed set of call quality issues as singletons, each with an id, a display flag and
 * an uppercase name that toString returns; only HighJitter, HighPacketLoss and HighRtt are flagged
 * for display.
 */
package unnamed

import java.util.UUID

sealed class CallQualityIssue(val id: Int, val shouldBeDisplayed: Boolean, val name: String) {

    override fun toString(): String {
        return name
    }

    /**
     * Ids come from hashing a random UUID when each object is initialized, so they change between
     * process runs.
     */
    object ConstantAudioInLevel :
        CallQualityIssue(UUID.randomUUID().hashCode(), false, "CONSTANT_AUDIO_IN_LEVEL")

    object ConstantAudioOutputLevel :
        CallQualityIssue(UUID.randomUUID().hashCode(), false, "CONSTANT_AUDIO_OUTPUT_LEVEL")

    object HighJitter :
        CallQualityIssue(UUID.randomUUID().hashCode(), true, "HIGH_JITTER")

    object HighPacketLoss :
        CallQualityIssue(UUID.randomUUID().hashCode(), true, "HIGH_PACKET_LOSS")

    object HighRtt :
        CallQualityIssue(UUID.randomUUID().hashCode(), true, "HIGH_RTT")

    object LowConnection :
        CallQualityIssue(UUID.randomUUID().hashCode(), false, "LOW_CONNECTION")

    object LowMos :
        CallQualityIssue(UUID.randomUUID().hashCode(), false, "LOW_MOS")
}
