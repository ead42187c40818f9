/*
 * Builds and moves immutable PlayerViewState values for call, voicemail and voice-note audio
 * players, each method returning a copy rather than changing its input. loadMedia creates the
 * starting state from the speed held by PlaybackSpeedController, and the other
 * AudioPlayerController methods each change a few fields. The PlayerMapper methods wrap a Player
 * around those same transitions, so both kinds of screen share one mapping. Between calls nothing
 * is kept but the injected settings and Context.
 */
package unnamed

import android.content.Context
import java.text.DecimalFormat

class PlayerStateUpdater(private val playerSettings: PlaybackSpeedController, private val context: Context) : AudioPlayerController, PlayerMapper {

    /**
     * The voicemail flag picks both the label resource and the drawable; the other arguments are
     * fixed starting values plus the formatted current speed.
     */
    override fun loadMedia(callId: Long, proxyUrl: String, isVoicemail: Boolean): PlayerViewState {
        val speed = playerSettings.playbackSpeed
        val icon = if (isVoicemail) ResourceIds2.label_voicemail else ResourceIds2.label_call
        val color = if (isVoicemail) DrawableRes.ic_voicemail else DrawableRes.ic_call
        return PlayerViewState(
            icon,
            color,
            callId,
            proxyUrl,
            null,
            false,
            0L,
            0.0,
            0L,
            false,
            formatSpeed(speed),
            isVoicemail,
        )
    }

    override fun seekTo(player: PlayerViewState, timeElapsedInMillis: Long): PlayerViewState {
        // Milliseconds become fractional seconds here, unlike the whole seconds in setDuration:
        // 1500 gives 1.5.
        val progress = timeElapsedInMillis / 1000.0
        return player.copy(progress = progress)
    }

    /**
     * Only isLoading is set; isPlaying keeps its old value.
     */
    override fun pause(player: PlayerViewState): PlayerViewState {
        return player.copy(isLoading = true)
    }

    /**
     * Clears isPlaying; asPaused maps to this.
     */
    override fun play(player: PlayerViewState): PlayerViewState {
        return player.copy(isPlaying = false)
    }

    /**
     * Sets isPlaying; asPlaying maps to this.
     */
    override fun unmute(player: PlayerViewState): PlayerViewState {
        return player.copy(isPlaying = true)
    }

    /**
     * Full reset of loading, progress and playing, shared by asError and asReset.
     */
    override fun mute(player: PlayerViewState): PlayerViewState {
        return player.copy(isLoading = false, progress = 0.0, isPlaying = false)
    }

    /**
     * Moves progress to the end of the bar: a maxProgress of 42 gives 42.0.
     */
    override fun stop(player: PlayerViewState): PlayerViewState {
        return player.copy(isLoading = false, progress = player.maxProgress.toDouble(), isPlaying = false)
    }

    override fun setPlaybackSpeed(player: PlayerViewState, speed: String): PlayerViewState {
        return player.copy(speedText = speed)
    }

    override fun setDuration(player: PlayerViewState, duration: Long): PlayerViewState {
        // Integer division to whole seconds: 1500 gives 1 and 999 gives 0. The clamp below keeps
        // duration and `maxProgress` at least 1, so the bar never has a zero range.
        val durationInMillis = duration / 1000
        return player.copy(
            isLoading = false,
            duration = durationInMillis.coerceAtLeast(1),
            progress = 0.0,
            maxProgress = durationInMillis.coerceAtLeast(1),
            isPlaying = false
        )
    }

    override fun setMediaSource(player: PlayerViewState, mediaUrl: String?): PlayerViewState {
        return player.copy(mediaUrl = mediaUrl)
    }

    // The list screens' players (PlayerMapper): the same states as the call detail's player.
    override fun createPlayer(id: PlayerId, url: String): Player {
        // The when has no else branch, so each new PlayerId subtype must be handled here for this
        // to compile.
        val callId = when (id) {
            is CallPlayerId -> id.callId
            is VoicemailPlayerId -> id.callId
            // A voice note belongs to no call.
            is MessagePlayerId -> 0L
        }
        // Only VoicemailPlayerId is treated as voicemail; call and message ids get the call label
        // and drawable.
        return Player(id, loadMedia(callId, url, id is VoicemailPlayerId))
    }

    override fun withPlaybackSpeed(player: Player, speed: String) = player.copy(state = setPlaybackSpeed(player.state, speed))

    override fun asPlaying(player: Player) = player.copy(state = unmute(player.state))

    override fun asError(player: Player) = player.copy(state = mute(player.state))

    override fun asPaused(player: Player) = player.copy(state = play(player.state))

    override fun asReset(player: Player) = player.copy(state = mute(player.state))

    override fun asCompleted(player: Player) = player.copy(state = stop(player.state))

    override fun withUrl(player: Player, newUrl: String) = player.copy(state = setMediaSource(player.state, newUrl))

    override fun withDuration(player: Player, duration: Long) = player.copy(state = setDuration(player.state, duration))

    override fun withElapsedTime(player: Player, elapsedTime: Long) = player.copy(state = seekTo(player.state, elapsedTime))

    fun formatSpeed(speed: Float): String {
        // The "#.##" pattern drops trailing zeros and keeps at most two decimals: 1.0 gives "1",
        // 1.25 stays "1.25" and 1.333 gives "1.33".
        return context.getString(ResourceIds2.playback_speed_format, DecimalFormat("#.##").format(speed))
    }
}
