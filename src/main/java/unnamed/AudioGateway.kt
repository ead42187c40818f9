package unnamed

import com.garrotia.entity.audio.AudioOutput

/**
 * The call's audio routing: the outputs on offer, the one in use, and a route to each.
 */
interface AudioGateway {
    fun getAvailableOutputs(): List<AudioOutput>
    fun getCurrentOutput(): AudioOutput
    fun routeToPhone()
    fun routeToSpeaker()
    fun routeToBluetooth()
    fun routeToWiredHeadset()
    fun isBluetoothAvailable(): Boolean
    val isWiredHeadsetConnected: Boolean
    suspend fun awaitAudioReady()
}
