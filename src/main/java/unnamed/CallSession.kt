package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.audio.AudioOutput

/**
 * The state of the call in progress that the call services share (CallSessionDataSource): the call,
 * its hold and mute state, the selected audio output, the Bluetooth device on offer and the route
 * the telecom stack chose.
 */
data class CallSession(
    val call: Call,
    val holdStatus: HoldStatus = HoldStatus.UNHOLD,
    val isMuted: Boolean = false,
    val output: AudioOutput = AudioOutput.PHONE,
    val bluetoothDevice: BluetoothState = BluetoothUnavailable,
    val audioRoute: AudioRoute = AudioRoute.Default,
)
