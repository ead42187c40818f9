package unnamed

import com.garrotia.entity.history.CallType

/**
 * The taps and moves on a call's player.
 */
interface PlayerUiListener {
    fun onPlayPausePlayerClicked(proxiedUrl: String, mediaUrl: String?, recordingType: CallType)
    fun onRecordingPositionMoved(newPosition: Int)
    fun onSharePlayerButtonClicked(callType: CallType)
    fun onPlayerToggled()
    fun onTogglePlaybackSpeedClicked()
}
