package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.Line
import com.garrotia.entity.audio.AudioOutput
import com.garrotia.entity.call.CallTimelineEvent

/**
 * The ongoing call and what the call screens show beside it: its line, timeline event, audio route,
 * hold and mute state.
 */
data class CallSession(
    val call: Call,
    val line: Line? = null,
    val callTimelineEvent: CallTimelineEvent? = null,
    val bluetoothState: BluetoothState? = null,
    val audioOutput: AudioOutput? = null,
    val holdStatus: HoldStatus? = null,
    val isMute: Boolean? = null,
)
