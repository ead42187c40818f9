/*
 * Drives one shared media player for call recordings, voicemails and voice notes, and reports
 * plays, speed changes and shares to analytics. togglePlayPausePlayer chooses between pausing,
 * resuming and a fresh prepare. A fresh prepare either uses a direct media URL or first fetches a
 * secured URL from the proxied one, then sets the media item, marks playback active and starts at
 * the stored speed. activePlayerId and playbackActive form the shared state: prepareAndPlay sets
 * them, and release, cancel and fetch errors clear them. The list-screen entry points delegate to
 * the same methods.
 */
package com.garrotia.player

import com.garrotia.entity.analytics.Section
import com.garrotia.entity.history.CallType
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ActionOnPlayerUseCase
import unnamed.AnalyticsCallGateway
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.AudioScope
import unnamed.CallItemActions
import unnamed.CallRepository
import unnamed.Logger
import unnamed.MediaPlayer
import unnamed.MediaPlayerController2
import unnamed.ParticipantPositionUpdater
import unnamed.PlaybackSpeedController
import unnamed.PlayerCommands
import unnamed.PlayerHost
import unnamed.MessagePlayerId
import unnamed.PlayerId
import unnamed.PlayerInputs
import unnamed.CallPlayerId as RecordingId
import unnamed.RecordingMedia as RecordingMediaSource
import unnamed.VoicemailMedia as VoicemailMediaSource
import unnamed.VoicemailPlayerId as VoicemailId
import unnamed.ListVoiceNoteMedia
import unnamed.toFailureException

/**
 * Entry point for the call recording and voicemail player.
 *
 * Handles play/pause toggling, seeking, playback-speed cycling, share links and the related
 * analytics events.
 *
 * Flow sketch when no direct media URL is available:
 *
 *   togglePlayPausePlayer(id, proxiedUrl, mediaUrl = null)
 *     -> prepareAudioPlaying
 *          -> loadMedia(placeholder source)
 *          -> fetchSecuredUrl(proxiedUrl)
 *               |---- success -> loadMediaFromUrl(...) -> prepareAndPlay(...)
 *               '---- error  -> setScope(AudioScope) + stop + captureException
 */
class PlayerInteractor(
    private val mediaPlayerGateway: MediaPlayer,
    private val httpEndpointAssets: String,
    private val presenter: MediaPlayerController2,
    private val analyticsCallGateway: AnalyticsCallGateway,
    private val callItemActionRepository: CallItemActions,
    private val callRepository: CallRepository,
    private val playerSettings: PlaybackSpeedController,
    private val logger: Logger,
) : PlayerCommands, PlayerHost, ParticipantPositionUpdater, PlayerInputs, ActionOnPlayerUseCase {

    /**
     * Id of the player that last started playback. Seek, pause, cancel and release calls for any
     * other id are ignored.
     */
    private var activePlayerId: PlayerId? = null
    /**
     * True once a media item has been set and not since cleared. togglePlayPausePlayer reads it to
     * resume instead of reloading.
     */
    private val playbackActive = AtomicBoolean(false)

    /**
     * Clears state only when the released player is the active one, so a stale release from
     * another player leaves current playback alone. It does not pause or stop the media player.
     */
    override suspend fun onPlayerReleased(id: PlayerId) {
        if (activePlayerId == id) {
            activePlayerId = null
            playbackActive.set(false)
        }
    }

    /**
     * Reports the transcription as shown on the call details screen; a failed call lookup sends
     * nothing.
     */
    override suspend fun transcriptionDisplayed(callId: Long) {
        when (val result = callRepository.getCall(callId)) {
            is ApiSuccess -> analyticsCallGateway.trackTranscriptionDisplayed(
                call = result.value,
                screen = Section.CALL_DETAILS.value,
            )

            is ApiError -> Unit
        }
    }

    override suspend fun togglePlayPausePlayer(
        id: PlayerId,
        proxiedUrl: String,
        mediaUrl: String?,
        recordingType: CallType,
        fromScreen: String,
    ) {
        val currentItem = mediaPlayerGateway.getCurrentItem()
        val isAudioScopeActive = currentItem is AudioScope
        val samePlayer = activePlayerId == id

        // Branch order matters. Pause wins when the same player is already playing. If that player
        // is paused but its item is still loaded, it resumes without reloading. Any other case,
        // including another player id or a non-audio current item, reloads from scratch.
        when {
            isAudioScopeActive && samePlayer && mediaPlayerGateway.isPlaying() -> pausePlayer()

            isAudioScopeActive && samePlayer && playbackActive.get() -> startPlayer(id)

            else -> prepareAudioPlaying(
                id = id,
                proxiedUrl = proxiedUrl,
                mediaUrl = mediaUrl,
                recordingType = recordingType,
                fromScreen = fromScreen,
            )
        }
    }

    /**
     * Seeks only for the active player; the position is passed straight to seekToItem.
     */
    override suspend fun updatePosition(id: PlayerId, position: Int) {
        if (activePlayerId == id) mediaPlayerGateway.seekToItem(position)
    }

    /**
     * Cycles through speedOptions and wraps at the end. With options [1.0, 1.5, 2.0] and current
     * 2.0, index 2 gives (2+1)%3 = 0, so 1.0. A stored speed missing from the list gives index -1,
     * which picks the first option. The new speed is saved, applied to player and presenter, then
     * tracked.
     */
    override suspend fun togglePlaybackSpeed(id: PlayerId, screen: String) {
        val currentSpeed = playerSettings.playbackSpeed
        val speeds = playerSettings.speedOptions
        val currentIndex = speeds.indexOf(currentSpeed)
        val nextSpeed = speeds[(currentIndex + 1) % speeds.size]
        playerSettings.setPlaybackSpeed(nextSpeed)
        mediaPlayerGateway.setPlaybackSpeed(nextSpeed)
        presenter.setPlaybackSpeed(nextSpeed)
        trackPlaybackSpeedChanged(speed = nextSpeed, id = id, screen = screen)
    }

    /**
     * Unlike onPlayerReleased, this also resets the media player's scope to audio. It applies only
     * to the active player.
     */
    override suspend fun cancelPlayer(id: PlayerId) {
        if (activePlayerId == id) {
            activePlayerId = null
            mediaPlayerGateway.setScope(AudioScope::class)
            playbackActive.set(false)
        }
    }

    /**
     * Tracks the share only if the call lookup succeeds, but always hands the presenter the built
     * URL. For example, call 42 of type VOICEMAIL gives the assets endpoint followed by
     * "42/voicemail".
     */
    override suspend fun getPlayerShareLink(callId: Long, callType: CallType) {
        when (val result = callRepository.getCall(callId)) {
            is ApiSuccess -> analyticsCallGateway.trackRecordingShared(
                call = result.value,
                screen = Section.CALL_DETAILS.value,
            )

            is ApiError -> Unit
        }
        presenter.playRecording(buildMediaUrl(callId, getMediaTypeLabel(callType)))
    }

    // The list screens' players (ActionOnPlayerUseCase): the call id travels in the player id.
    override suspend fun play(id: PlayerId, url: String, callId: Long, recordingType: CallType, fromScreen: String) {
        // A voice note's url is its media itself; calls' urls go through the proxied lookup.
        togglePlayPausePlayer(id, url, url.takeIf { id is MessagePlayerId }, recordingType, fromScreen)
    }

    override suspend fun stopPlayer(id: PlayerId) = cancelPlayer(id)

    override suspend fun changePlaybackSpeed(id: PlayerId, screen: String) = togglePlaybackSpeed(id, screen)

    override suspend fun pausePlayer(id: PlayerId) {
        // Only the active player is paused.
        if (activePlayerId == id) pausePlayer()
    }

    /**
     * Every call type other than VOICEMAIL maps to "recording".
     */
    private fun getMediaTypeLabel(callType: CallType) = if (callType == CallType.VOICEMAIL) {
        "voicemail"
    } else {
        "recording"
    }

    /**
     * httpEndpointAssets is joined with no separator, so it must already end with one for the call
     * id to form its own path segment.
     */
    private fun buildMediaUrl(callId: Long, type: String) =
        "$httpEndpointAssets$callId/$type"

    private suspend fun pausePlayer() {
        mediaPlayerGateway.pause()
    }

    /**
     * Claims the player for this id before playing, and pushes the stored speed to both presenter
     * and player so they agree.
     */
    private suspend fun startPlayer(id: PlayerId) {
        activePlayerId = id
        val speed = playerSettings.playbackSpeed
        presenter.setPlaybackSpeed(speed)
        mediaPlayerGateway.play(speed)
    }

    private suspend fun prepareAndPlay(
        id: PlayerId,
        url: String,
        recordingType: CallType,
        fromScreen: String,
    ) {
        // The media type is chosen by the id's kind, each wrapping the same id and URL.
        val mediaSource = when (id) {
            is RecordingId -> RecordingMediaSource(id, url)
            is VoicemailId -> VoicemailMediaSource(id, url)
            is MessagePlayerId -> ListVoiceNoteMedia(id, url)
        }
        mediaPlayerGateway.setMediaItem(mediaItem = mediaSource)
        // Set before startPlayer so that a later toggle on the same id resumes instead of
        // reloading.
        playbackActive.set(true)
        startPlayer(id)

        // The analytics event follows recordingType, not the kind of id.
        if (recordingType == CallType.VOICEMAIL) {
            trackVoicemailPlayed(id = id, fromScreen = fromScreen)
        } else {
            trackRecordingPlayed(id, fromScreen = fromScreen)
        }
    }

    private suspend fun prepareAudioPlaying(
        id: PlayerId,
        proxiedUrl: String,
        mediaUrl: String?,
        recordingType: CallType,
        fromScreen: String,
    ) {
        // Puts the player in audio scope before anything loads, so the isAudioScopeActive check in
        // togglePlayPausePlayer can pass on later calls.
        mediaPlayerGateway.setScope(AudioScope::class)

        // A previous player's loaded state is marked inactive before the new item replaces it.
        if (activePlayerId != null) {
            playbackActive.set(false)
        }

        if (mediaUrl != null) {
            prepareAndPlay(
                id = id,
                url = mediaUrl,
                recordingType = recordingType,
                fromScreen = fromScreen,
            )
            return
        }

        // No direct media URL: resolve the proxied one before playing.
        when (id) {
            is RecordingId -> {
                // The presenter gets this source with an empty URL before the fetch. The same
                // object is later passed with the resolved URL to loadMediaFromUrl.
                val mediaSource = RecordingMediaSource(playerId = id, url = "")
                presenter.loadMedia(mediaSource)
                when (val result = callItemActionRepository.fetchSecuredUrl(proxiedUrl)) {
                    is ApiSuccess -> {
                        presenter.loadMediaFromUrl(mediaSource, result.value)
                        prepareAndPlay(
                            id = id,
                            url = result.value,
                            recordingType = recordingType,
                            fromScreen = fromScreen,
                        )
                    }

                    is ApiError -> {
                        // On failure the scope is reset, the loaded state cleared and the
                        // presenter stopped; activePlayerId keeps its earlier value.
                        mediaPlayerGateway.setScope(AudioScope::class)
                        playbackActive.set(false)
                        presenter.stop()
                        logger.logThrowable(result.toFailureException())
                    }
                }
            }

            is VoicemailId -> when (val result = callItemActionRepository.fetchSecuredUrl(proxiedUrl)) {
                is ApiSuccess -> prepareAndPlay(
                    id = id,
                    url = result.value,
                    recordingType = recordingType,
                    fromScreen = fromScreen,
                )

                is ApiError -> {
                    // Same failure handling as for recordings. Voicemails skip the presenter's
                    // placeholder load.
                    mediaPlayerGateway.setScope(AudioScope::class)
                    playbackActive.set(false)
                    presenter.stop()
                    logger.logThrowable(result.toFailureException())
                }
            }

            is MessagePlayerId -> Unit
        }
    }

    /**
     * Speed changes are reported only for recording ids whose call lookup succeeds; any other case
     * returns silently.
     */
    private suspend fun trackPlaybackSpeedChanged(speed: Float, id: PlayerId, screen: String) {
        val callId = (id as? RecordingId)?.callId ?: return
        val result = callRepository.getCall(callId)
        if (result !is ApiSuccess) return
        analyticsCallGateway.trackPlaybackSpeedChanged(
            speed = speed,
            call = result.value,
            screen = screen,
        )
    }

    /**
     * Only a RecordingId carries the call id used here. Other ids, and failed lookups, send no
     * event.
     */
    private suspend fun trackRecordingPlayed(id: PlayerId, fromScreen: String) {
        val callId = (id as? RecordingId)?.callId ?: return
        val result = callRepository.getCall(callId)
        if (result !is ApiSuccess) return
        analyticsCallGateway.trackRecordingPlayed(
            call = result.value,
            fromScreen = fromScreen,
        )
    }

    private suspend fun trackVoicemailPlayed(id: PlayerId, fromScreen: String) {
        // As in trackRecordingPlayed, the call id comes only from a RecordingId; any other id
        // returns without tracking.
        val callId = (id as? RecordingId)?.callId ?: return
        val result = callRepository.getCall(callId)
        if (result !is ApiSuccess) return
        analyticsCallGateway.trackVoicemailPlayed(
            call = result.value,
            fromScreen = fromScreen,
        )
    }

    companion object
}
