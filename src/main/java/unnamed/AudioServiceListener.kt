package unnamed

/** What AudioService reports to its monitor at each step of a call's audio, with the device's audio state. */
interface AudioServiceListener {
    fun onEndRingbackTone(context: AudioContext)
    fun onStartRingbackTone(context: AudioContext)
    fun onStartVibrator(context: AudioContext)
    fun onStartRingtone(context: AudioContext)
    fun onChangeOutput(context: AudioContext)
    fun onEndCall(context: AudioContext)
    fun onStartCall(context: AudioContext)
}
