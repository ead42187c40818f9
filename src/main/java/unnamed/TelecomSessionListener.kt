package unnamed

import com.garrotia.entity.HoldStatus
import com.garrotia.entity.audio.AudioOutput

/**
 * The running telecom call (TelecomConnectionService): what the app tells the system's call and
 * asks about its audio routes.
 */
interface TelecomSessionListener : BaseListener {
    fun onHoldStatusChanged(holdStatus: HoldStatus)
    fun onAudioOutputChanged(audioOutput: AudioOutput)
    fun isAudioOutputSupported(output: AudioOutput): Boolean
    fun currentAudioOutput(): AudioOutput
    fun onCallAnswered()
    fun onCallerNameChanged(name: String)
    fun onEndCall()
    fun onActivate()
    fun onAnswer()
    fun onLocalDisconnect()
    fun onRemoteDisconnect()
    fun onDisconnectRequested()
    fun onAnswerRequested()
}
