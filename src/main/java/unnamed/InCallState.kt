/*
 * Snapshot of the in-call screen. The call, view status, pending invitation and current user are
 * always supplied, while the other details default to null until they are known.
 */
package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Line
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.call.CallTimelineEvent
import com.garrotia.incall.incallfragment.ui.InCallViewStatus

/**
 * recordingPolicy defaults to RecordingPolicy.empty instead of null, and isControlsExpanded and
 * isReconnecting default to false. Changes are made with copy.
 */
data class InCallState(
    val call: Call?,
    val status: InCallViewStatus,
    val callInvitation: CallInvitation?,
    val currentUser: CurrentUser,
    val interlocutor: Interlocutor? = null,
    val transferredBy: String? = null,
    val line: Line? = null,
    val callTimelineEvent: CallTimelineEvent? = null,
    val voicemailDropState: VoicemailDropState? = null,
    val startTime: Long? = null,
    val warmTransferStartTime: Long? = null,
    val bluetoothState: BluetoothState? = null,
    val audioOutput: AudioOutput? = null,
    val holdStatus: HoldStatus? = null,
    val isMute: Boolean? = null,
    val recordingPolicy: RecordingPolicy = RecordingPolicy.empty,
    val isControlsExpanded: Boolean = false,
    val isReconnecting: Boolean = false,
    val timezone: String? = null
)
