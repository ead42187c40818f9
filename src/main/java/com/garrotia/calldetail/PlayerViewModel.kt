/*
 * Backs the audio player on a call's detail screen. It keeps the player's view state in a nullable
 * StateFlow and sends one-shot UI events through a SharedFlow. Media-player callbacks rewrite that
 * state through the AudioPlayerController, and only while it is non-null. UI callbacks forward to
 * use cases keyed by a CallPlayerId built from the same callId. The view model registers itself
 * with the router in init and unregisters in onCleared, and the state stays null until loadPlayer
 * gets a non-null URL.
 */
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
import unnamed.AppScope
import unnamed.AudioPlayerController
import unnamed.AudioScope
import unnamed.CallPlayerId
import unnamed.ISharePlayerActions
import unnamed.MediaPlayerListener
import unnamed.ParticipantPositionUpdater
import unnamed.Op1Extension
import unnamed.PlayerCommands
import unnamed.PlayerError
import unnamed.PlayerEvent
import unnamed.PlayerHost
import unnamed.PlayerInputs
import unnamed.PlayerUiListener
import unnamed.PlayerViewState
import unnamed.SharePlayerFailed

/**
 * One instance serves one call; callId is fixed at construction and keys every use-case call
 * below.
 */
internal class PlayerViewModel(
    private val callId: Long,
    private val playerMapper: AudioPlayerController,
    private val router: IRouter,
    private val actionOnPlayerUseCase: PlayerCommands,
    private val movePlayerPositionUseCase: ParticipantPositionUpdater,
    private val getPlayerShareLinkUseCase: PlayerHost,
    private val callTranscriptionDisplayedUseCase: PlayerInputs,
    private val appScope: AppScope,
) : ViewModel(),
    MediaPlayerListener,
    PlayerUiListener,
    ISharePlayerActions {
    /**
     * The Factory lets injected dependencies be supplied elsewhere, so the caller passes only the
     * callId.
     */
    fun interface Factory {
        fun create(callId: Long): PlayerViewModel
    }

    /**
     * Null means no player is loaded, or it was cancelled; the media callbacks map it with ?.let,
     * so a null state stays null.
     */
    private val mutablePlayerState = MutableStateFlow<PlayerViewState?>(null)
    val playerState: StateFlow<PlayerViewState?>
        get() = mutablePlayerState

    /**
     * With no replay, a collector that subscribes later never sees past events, and an emit with
     * no subscribers is lost. One extra buffer slot with DROP_OLDEST means emit never suspends; of
     * two events emitted before a slow collector reads, only the newer is kept.
     */
    private val mutableEvents = MutableSharedFlow<PlayerEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<PlayerEvent>
        get() = mutableEvents

    init {
        // This pairs with removeDelegate in onCleared, so the router does not keep a cleared view
        // model.
        router.addDelegate(delegate = this)
    }

    override fun onCleared() {
        // The cancel runs in appScope because viewModelScope is cancelled as the view model is
        // cleared, and work launched there would not run.
        appScope.launch {
            actionOnPlayerUseCase.cancelPlayer(id = CallPlayerId(callId = callId))
        }
        router.removeDelegate(
            delegate = this
        )
    }

    fun onCancelPlayer() {
        viewModelScope.launch {
            // The state is cleared before the cancel call, so the UI drops the player at once and
            // a later loadPlayer can load it again.
            mutablePlayerState.value = null
            actionOnPlayerUseCase.cancelPlayer(id = CallPlayerId(callId = callId))
        }
    }

    fun loadPlayer(proxyUrl: String?, isVoicemail: Boolean) {
        // A null proxyUrl does nothing, and a second call while state exists keeps the current
        // state, for example its position and speed.
        val isAlreadyInited = playerState.value != null
        if (proxyUrl != null && !isAlreadyInited) {
            mutablePlayerState.value = playerMapper.loadMedia(
                callId = callId,
                proxyUrl = proxyUrl,
                isVoicemail = isVoicemail,
            )
        }
    }

    override fun onMediaCompleted(media: Op1Extension) {
        viewModelScope.launch {
            // update retries the lambda if the state changes concurrently, so each callback's
            // change applies to the latest state.
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.stop(it) }
            }
        }
        // The player is released only when media is an AudioScope with a non-null playerId; other
        // media only update the state.
        if (media is AudioScope) {
            media.playerId?.let { mediaId ->
                viewModelScope.launch {
                    actionOnPlayerUseCase.onPlayerReleased(id = mediaId)
                }
            }
        }
    }

    override fun onMediaError(media: Op1Extension) {
        viewModelScope.launch {
            // The media argument is not read, so every error produces the same single PlayerError
            // event.
            mutableEvents.emit(PlayerError)
        }
    }

    override fun onMediaChanged(media: Op1Extension) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.pause(it) }
            }
        }
    }

    override fun onMediaStarted(media: Op1Extension) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.unmute(it) }
            }
        }
    }

    override fun onMediaPaused(media: Op1Extension) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.play(it) }
            }
        }
    }

    override fun onMediaSeeked(media: Op1Extension, timeElapsedInMillis: Long) {
        viewModelScope.launch {
            // The elapsed time from the callback is written into the current state, if any.
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.seekTo(it, timeElapsedInMillis) }
            }
        }
    }

    override fun onMediaPlayed(
        media: Op1Extension,
        duration: Long,
        timeElapsedInMillis: Long
    ) {
        viewModelScope.launch {
            // Of the callback's values, only duration reaches the state.
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.setDuration(it, duration) }
            }
        }
    }

    override fun onMediaStopped(media: Op1Extension) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.mute(it) }
            }
        }
        if (media is AudioScope) {
            media.playerId?.let { mediaId ->
                viewModelScope.launch {
                    actionOnPlayerUseCase.onPlayerReleased(id = mediaId)
                }
            }
        }
    }

    override fun onMediaUrlChanged(media: Op1Extension, mediaUrl: String?) {
        viewModelScope.launch {
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.setMediaSource(it, mediaUrl) }
            }
        }
    }

    override fun onPlayPausePlayerClicked(
        proxiedUrl: String,
        mediaUrl: String?,
        recordingType: CallType,
    ) {
        viewModelScope.launch {
            // The call is tagged with the CALL_DETAILS section value as its source screen.
            actionOnPlayerUseCase.togglePlayPausePlayer(
                id = CallPlayerId(callId = callId),
                proxiedUrl = proxiedUrl,
                mediaUrl = mediaUrl,
                recordingType = recordingType,
                fromScreen = Section.CALL_DETAILS.value
            )
        }
    }

    override fun onRecordingPositionMoved(newPosition: Int) {
        viewModelScope.launch {
            movePlayerPositionUseCase.updatePosition(
                id = CallPlayerId(callId = callId),
                position = newPosition
            )
        }
    }

    override fun onSharePlayerButtonClicked(callType: CallType) {
        viewModelScope.launch {
            // Nothing returned here is used; this class emits SharePlayerFailed only from
            // sharePlayerFailed.
            getPlayerShareLinkUseCase.getPlayerShareLink(
                callId = callId,
                callType = callType
            )
        }
    }

    override fun sharePlayerFailed() {
        viewModelScope.launch {
            mutableEvents.emit(SharePlayerFailed)
        }
    }

    override fun onReleased() {
        viewModelScope.launch {
            // This emits the same PlayerError as onMediaError, so collectors cannot tell a release
            // from a media error.
            mutableEvents.emit(PlayerError)
        }
    }

    override fun onPlayerToggled() {
        viewModelScope.launch {
            // Only the callId is passed; the player state is left unchanged.
            callTranscriptionDisplayedUseCase.transcriptionDisplayed(
                callId = callId
            )
        }
    }

    override fun onTogglePlaybackSpeedClicked() {
        viewModelScope.launch {
            actionOnPlayerUseCase.togglePlaybackSpeed(
                id = CallPlayerId(callId = callId),
                screen = Section.CALL_DETAILS.value
            )
        }
    }

    override fun onSpeedChanged(speed: String) {
        viewModelScope.launch {
            // The speed string is stored through the controller as received, without being parsed
            // here.
            mutablePlayerState.update { currentPlayerState ->
                currentPlayerState?.let { playerMapper.setPlaybackSpeed(it, speed) }
            }
        }
    }
}
