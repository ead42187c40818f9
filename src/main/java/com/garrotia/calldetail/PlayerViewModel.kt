package com.garrotia.calldetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.analytics.Section
import com.garrotia.entity.history.CallType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.ActionOnPlayerUseCase
import unnamed.AppScope
import unnamed.AudioPlayerController
import unnamed.CallIdentifier
import unnamed.CallTranscriptionDisplayedUseCase
import unnamed.GetPlayerShareLinkUseCase
import unnamed.IdentifiedMedia
import unnamed.MediaPlayerListener
import unnamed.ParticipantPositionUpdater
import unnamed.PlayerControls
import unnamed.PlayerError
import unnamed.PlayerEvent
import unnamed.PlayerMedia
import unnamed.PlayerUiListener
import unnamed.PlayerViewState
import unnamed.SharePlayerFailed

/**
 * Player state and one-shot events for the recording of a single call; every use-case call is
 * keyed by callId.
 */
internal class PlayerViewModel(
    private val callId: Long,
    private val playerMapper: AudioPlayerController,
    private val router: IRouter,
    private val actionOnPlayerUseCase: ActionOnPlayerUseCase,
    private val movePlayerPositionUseCase: ParticipantPositionUpdater,
    private val getPlayerShareLinkUseCase: GetPlayerShareLinkUseCase,
    private val callTranscriptionDisplayedUseCase: CallTranscriptionDisplayedUseCase,
    private val appScope: AppScope,
) : ViewModel(),
    MediaPlayerListener,
    PlayerUiListener,
    PlayerControls {
    /**
     * Builds one instance per call, since callId is known only at runtime.
     */
    fun interface Factory {
        fun create(callId: Long): PlayerViewModel
    }

    /**
     * Null means no player is loaded; every player callback maps null to null, so callbacks that
     * arrive before loadPlayer or after onCancelPlayer never create a state.
     */
    private val mutablePlayerState = MutableStateFlow<PlayerViewState?>(null)
    val playerState: StateFlow<PlayerViewState?>
        get() = mutablePlayerState

    /**
     * With no replay and one extra slot under DROP_OLDEST, emit never suspends: an event sent
     * while nothing collects is lost, and a slow collector sees only the newest pending event.
     */
    private val mutableEvents = MutableSharedFlow<PlayerEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<PlayerEvent>
        get() = mutableEvents

    init {
        // Paired with removeDelegate in onCleared, so the router does not keep this ViewModel
        // after it is cleared.
        router.addDelegate(delegate = this)
    }

    override fun onCleared() {
        // viewModelScope is already cancelled once the ViewModel is cleared, so stopping playback
        // runs in appScope to let it finish after this ViewModel is gone.
        appScope.launch {
            actionOnPlayerUseCase.stopPlayback(identifier = CallIdentifier(value = callId))
        }
        router.removeDelegate(
            delegate = this
        )
    }

    fun onCancelPlayer() {
        viewModelScope.launch {
            // The state is cleared before playback stops, so callbacks fired while stopping find
            // null and leave it null.
            mutablePlayerState.value = null
            actionOnPlayerUseCase.stopPlayback(identifier = CallIdentifier(value = callId))
        }
    }

    fun loadPlayer(proxyUrl: String?, isVoicemail: Boolean) {
        // Loads only once per ViewModel; later calls with a non-null state, or a null proxyUrl,
        // change nothing.
        val isAlreadyInited = playerState.value != null
        if (proxyUrl != null && !isAlreadyInited) {
            mutablePlayerState.value = playerMapper.loadMedia(
                identifier = callId,
                media = proxyUrl,
                isMediaVideo = isVoicemail,
            )
        }
    }

    override fun onMediaPlayerCompleted(media: PlayerMedia) {
        viewModelScope.launch {
            // update applies the change atomically, so concurrent player callbacks do not
            // overwrite each other's results.
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toCompleted(it) }
            }
        }
        // Only media that carries a non-null identifier gets its recording state updated; the UI
        // state is updated either way.
        if (media is IdentifiedMedia) {
            media.identifier?.let { mediaId ->
                viewModelScope.launch {
                    actionOnPlayerUseCase.updateRecordingState(identifier = mediaId)
                }
            }
        }
    }

    override fun onMediaPlayerError(media: PlayerMedia) {
        viewModelScope.launch {
            mutableEvents.emit(PlayerError)
        }
    }

    override fun onMediaPlayerLoading(media: PlayerMedia) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toLoading(it) }
            }
        }
    }

    override fun onMediaPlayerPlaying(media: PlayerMedia) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toPlaying(it) }
            }
        }
    }

    override fun onMediaPlayerPaused(media: PlayerMedia) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toPaused(it) }
            }
        }
    }

    override fun onMediaPlayerTimeElapsed(media: PlayerMedia, timeElapsedInMillis: Long) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.withTimeElapsed(it, timeElapsedInMillis) }
            }
        }
    }

    override fun onMediaPlayerReady(
        media: PlayerMedia,
        duration: Long,
        timeElapsedInMillis: Long
    ) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toReady(it, duration) }
            }
        }
    }

    override fun onMediaPlayerReset(media: PlayerMedia) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.toReset(it) }
            }
        }
        // Same rule as on completion: the recording state is updated only for identified media.
        if (media is IdentifiedMedia) {
            media.identifier?.let { mediaId ->
                viewModelScope.launch {
                    actionOnPlayerUseCase.updateRecordingState(identifier = mediaId)
                }
            }
        }
    }

    override fun onMediaUrlReady(media: PlayerMedia, mediaUrl: String) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.withMediaUrl(it, mediaUrl) }
            }
        }
    }

    override fun onPlayPausePlayerClicked(
        proxiedUrl: String,
        mediaUrl: String?,
        recordingType: CallType,
    ) {
        viewModelScope.launch {
            actionOnPlayerUseCase.playPause(
                identifier = CallIdentifier(value = callId),
                proxiedUrl = proxiedUrl,
                sourceUrl = mediaUrl,
                type = recordingType,
                analyticsSource = Section.CALL_DETAILS.value
            )
        }
    }

    override fun onRecordingPositionMoved(newPosition: Int) {
        viewModelScope.launch {
            movePlayerPositionUseCase.updatePosition(
                identifier = CallIdentifier(value = callId),
                playerPosition = newPosition
            )
        }
    }

    override fun onSharePlayerButtonClicked(callType: CallType) {
        viewModelScope.launch {
            getPlayerShareLinkUseCase.sharePlayer(
                id = callId,
                callType = callType
            )
        }
    }

    override fun sharePlayerFailed() {
        viewModelScope.launch {
            mutableEvents.emit(SharePlayerFailed)
        }
    }

    override fun displayDownloadRecordingError() {
        viewModelScope.launch {
            mutableEvents.emit(PlayerError)
        }
    }

    override fun onPlayerToggled() {
        viewModelScope.launch {
            callTranscriptionDisplayedUseCase.toggleTranscription(
                id = callId
            )
        }
    }

    override fun onTogglePlaybackSpeedClicked() {
        viewModelScope.launch {
            actionOnPlayerUseCase.togglePlaybackSpeed(
                identifier = CallIdentifier(value = callId),
                analyticsSource = Section.CALL_DETAILS.value
            )
        }
    }

    override fun displayPlaybackSpeed(speed: String) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.withPlaybackSpeed(it, speed) }
            }
        }
    }
}
