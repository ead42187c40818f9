/*
 * Every method except loadMedia takes the current PlayerViewState and returns the next one.
 * loadMedia makes the first state from the call id, proxy URL and voicemail flag, so a caller
 * threads each result into the next call.
 */
package unnamed

/**
 * Turns the player events of one call's recording into its next PlayerViewState.
 */
interface AudioPlayerController {
    fun loadMedia(callId: Long, proxyUrl: String, isVoicemail: Boolean): PlayerViewState
    fun seekTo(player: PlayerViewState, timeElapsedInMillis: Long): PlayerViewState
    fun pause(player: PlayerViewState): PlayerViewState
    fun play(player: PlayerViewState): PlayerViewState
    fun unmute(player: PlayerViewState): PlayerViewState
    fun mute(player: PlayerViewState): PlayerViewState
    fun stop(player: PlayerViewState): PlayerViewState
    fun setPlaybackSpeed(player: PlayerViewState, speed: String): PlayerViewState
    fun setDuration(player: PlayerViewState, duration: Long): PlayerViewState
    fun setMediaSource(player: PlayerViewState, mediaUrl: String?): PlayerViewState
}
