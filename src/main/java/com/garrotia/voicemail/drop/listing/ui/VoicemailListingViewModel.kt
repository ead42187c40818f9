/*
 * Drives a voicemail drop listing screen. It loads the drops through the interactor, maps them,
 * and exposes them as a Loading or Loaded view state. It also listens to media player callbacks
 * and reduces them into a single playback state. User actions pause playback, call the interactor,
 * record analytics and reload the list. Deletes and errors go out as one-shot events, and rename
 * requests go out as navigation routes. The class registers itself with the router when created
 * and removes itself in onCleared, and nothing is listed until onInit is called.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import com.garrotia.navigation.routing.Routes
import com.garrotia.voicemail.drop.listing.domain.VoicemailDropInteractor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppScope
import androidx.lifecycle.ViewModel
import unnamed.DeleteConfirmation
import unnamed.DeleteFailed
import unnamed.DeleteSucceeded
import unnamed.FunnelTrackingUseCase
import unnamed.MediaPlayerController
import unnamed.MediaPlayerListener
import unnamed.Op1Extension
import unnamed.PlaybackEnded
import unnamed.PlaybackViewState2
import unnamed.RemoteVoicemailDropMedia
import unnamed.VoicemailEvent
import unnamed.VoicemailItem
import unnamed.VoicemailMapper

class VoicemailListingViewModel(
    private val voicemailDropInteractor: VoicemailDropInteractor,
    private val playbackUseCase: MediaPlayerController,
    private val funnelTrackingUseCase: FunnelTrackingUseCase,
    private val managementTrackingUseCase: AnalyticsTracker,
    private val voicemailMapper: VoicemailMapper,
    private val router: IRouter,
    private val appScope: AppScope,
) : ViewModel(), MediaPlayerListener {

    /**
     * Every action that changes the list first sets Loading. The state only becomes Loaded when
     * refreshVoicemails finishes.
     */
    private val _viewState: MutableStateFlow<HeaderStateMapper> = MutableStateFlow(HeaderStateMapper.Loading)
    val viewState: StateFlow<HeaderStateMapper> = _viewState

    /**
     * Null means no delete dialog is shown. showDeleteConfirmation sets it, and
     * dismissDeleteConfirmation or onDeleteConfirmed clear it.
     */
    private val _deleteConfirmation = MutableStateFlow<DeleteConfirmation?>(null)
    val deleteConfirmation: StateFlow<DeleteConfirmation?> = _deleteConfirmation

    /**
     * With replay 0, a collector that subscribes later never sees past events. A buffer of 1 with
     * DROP_OLDEST means tryEmit and emit never wait. If two events arrive before a collector takes
     * one, only the newer is kept.
     */
    private val _events = MutableSharedFlow<VoicemailEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<VoicemailEvent> = _events

    /**
     * Holds the state of one voicemail at a time, keyed by id. Every listener callback funnels
     * into it through reducePlaybackEvent.
     */
    private val _playbackState = MutableStateFlow(PlaybackViewState2())
    val playbackState: StateFlow<PlaybackViewState2> = _playbackState

    /**
     * Uses the same buffering as events, so a second route sent before collection replaces the
     * first.
     */
    private val _navigation = MutableSharedFlow<Routes>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val navigation: SharedFlow<Routes> = _navigation

    /**
     * Holds the id of the last voicemail toggled in onPlaybackClicked. recordStart runs only when
     * a different voicemail is toggled, not when the same one is toggled again.
     */
    private var currentVoicemailId: String? = null

    init {
        router.addDelegate(this)
    }

    /**
     * Each media callback ignores anything that is not a RemoteVoicemailDropMedia, so other media
     * leave the playback state unchanged.
     */
    override fun onMediaChanged(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.Loading(media.id))
        }
    }

    override fun onMediaUrlChanged(media: Op1Extension, mediaUrl: String?) {}

    override fun onMediaStarted(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.PlayingUpdate(media.id, true))
        }
    }

    override fun onMediaPaused(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.PlayingUpdate(media.id, false))
        }
    }

    override fun onMediaStopped(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.Reset(media.id))
        }
    }

    override fun onMediaPlayed(media: Op1Extension, duration: Long, timeElapsedInMillis: Long) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(
                PlaybackEvent.Ready(
                    id = media.id,
                    duration = duration,
                    elapsed = timeElapsedInMillis,
                ),
            )
        }
    }

    override fun onMediaCompleted(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.Complete(media.id))
        }
    }

    /**
     * The state is reset for voicemail drops only. PlaybackEnded is emitted for any media type,
     * because the emit sits outside the type check.
     */
    override fun onMediaError(media: Op1Extension) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.Error(media.id))
        }
        _events.tryEmit(PlaybackEnded)
    }

    override fun onMediaSeeked(media: Op1Extension, timeElapsedInMillis: Long) {
        if (media is RemoteVoicemailDropMedia) {
            reducePlaybackEvent(PlaybackEvent.ElapsedUpdate(media.id, timeElapsedInMillis))
        }
    }

    /**
     * A speed change applies whatever the media is, and it keeps the current id and position.
     */
    override fun onSpeedChanged(speed: String) {
        reducePlaybackEvent(PlaybackEvent.SpeedUpdate(speed))
    }

    override fun onReleased() {}

    fun onInit() {
        viewModelScope.launch {
            refreshVoicemails()
        }
    }

    /**
     * Example: tapping A records a start and stores A. Tapping A again only toggles the player.
     * Tapping B then records a start for B.
     */
    fun onPlaybackClicked(voicemail: VoicemailItem) {
        viewModelScope.launch {
            val remoteMedia = RemoteVoicemailDropMedia(
                id = voicemail.id,
                uri = voicemail.fileUrl,
            )
            playbackUseCase.togglePlayer(remoteMedia)
            // Tracking runs after togglePlayer returns. If it throws, neither tracking nor
            // currentVoicemailId is updated.
            if (voicemail.id != currentVoicemailId) {
                managementTrackingUseCase.recordStart(
                    id = voicemail.id,
                    name = voicemail.name,
                    isDefault = voicemail.isDefault,
                    durationMs = voicemail.duration,
                )
            }
            currentVoicemailId = voicemail.id
        }
    }

    fun onPausePlayback() {
        viewModelScope.launch {
            playbackUseCase.pausePlayer()
        }
    }

    fun onStopPlayback() {
        viewModelScope.launch {
            playbackUseCase.pause()
        }
    }

    fun onMovePlaybackTo(voicemail: VoicemailItem, position: Long) {
        viewModelScope.launch {
            val remoteMedia = RemoteVoicemailDropMedia(
                id = voicemail.id,
                uri = voicemail.fileUrl,
            )
            playbackUseCase.movePlayerPosition(remoteMedia, position)
        }
    }

    /**
     * viewModelScope is cancelled once the ViewModel is cleared. The pause is therefore launched
     * on appScope so it still runs.
     */
    override fun onCleared() {
        appScope.launch { playbackUseCase.pause() }
        router.removeDelegate(this)
    }

    /**
     * update applies the change atomically to the previous state. Loading sets isLoading, and
     * Ready or PlayingUpdate clear it. Complete with a duration of 30000 sets elapsed to 30000 and
     * isPlaying to false. Error replaces the whole state with defaults, which also drops the
     * speed.
     */
    private fun reducePlaybackEvent(event: PlaybackEvent) {
        _playbackState.update {
            when (event) {
                is PlaybackEvent.Ready -> it.copy(
                    id = event.id,
                    isLoading = false,
                    duration = event.duration,
                    elapsed = event.elapsed,
                )
                is PlaybackEvent.Loading -> it.copy(id = event.id, isLoading = true)
                is PlaybackEvent.ElapsedUpdate -> it.copy(id = event.id, elapsed = event.elapsed)
                is PlaybackEvent.PlayingUpdate -> it.copy(id = event.id, isLoading = false, isPlaying = event.isPlaying)
                is PlaybackEvent.Reset -> it.copy(id = event.id, elapsed = 0L, isPlaying = false)
                is PlaybackEvent.Complete -> it.copy(
                    id = event.id,
                    elapsed = it.duration,
                    isPlaying = false,
                )
                is PlaybackEvent.Error -> PlaybackViewState2()
                is PlaybackEvent.SpeedUpdate -> it.copy(speed = event.speed)
            }
        }
    }

    fun onRecordMessageClicked(funnelId: String) {
        viewModelScope.launch {
            funnelTrackingUseCase.track(funnelId)
        }
    }

    /**
     * The steps run in order: show Loading, pause, set the default, record tracking, reload. If
     * any step throws, the later steps are skipped and the view stays on Loading.
     */
    fun onFavoriteClicked(id: String, name: String, isDefault: Boolean, durationMs: Long) {
        viewModelScope.launch {
            _viewState.emit(HeaderStateMapper.Loading)
            playbackUseCase.pausePlayer()
            voicemailDropInteractor.setAsDefault(id)
            managementTrackingUseCase.recordEnd(
                id = id,
                name = name,
                isDefault = isDefault,
                durationMs = durationMs,
            )
            refreshVoicemails()
        }
    }

    fun onDeleteConfirmed(id: String, name: String, isDefault: Boolean, durationMs: Long) {
        viewModelScope.launch {
            _viewState.emit(HeaderStateMapper.Loading)
            playbackUseCase.pausePlayer()
            // The result event is emitted before the reload, and tracking is recorded only after
            // the reload with the same success flag.
            val success = voicemailDropInteractor.delete(id)
            _events.emit(if (success) DeleteSucceeded else DeleteFailed)
            refreshVoicemails()
            managementTrackingUseCase.recordResult(
                id = id,
                name = name,
                isDefault = isDefault,
                durationMs = durationMs,
                isSuccessful = success,
            )
        }
        // This runs right away, outside the coroutine, so the dialog closes before the delete
        // finishes.
        _deleteConfirmation.value = null
    }

    // Names of all loaded voicemails except the given one
    fun getOtherVoicemailNames(name: String): List<String> {
        // Reads the current view state, so it returns an empty list while Loading. Example: loaded
        // names [A, B, C] with name B give [A, C]. Every entry equal to the given name is removed.
        return (viewState.value as? HeaderStateMapper.Loaded)
            ?.voicemails
            ?.filter { it.name != name }
            ?.map { it.name }
            ?: emptyList()
    }

    fun onRenameConfirmed(id: String, name: String) {
        viewModelScope.launch {
            // The list of other names is computed when the route is emitted. It is empty if the
            // screen is reloading at that moment.
            _navigation.emit(
                Routes.BottomSheet.VoicemailRenaming(
                    id,
                    name,
                    getOtherVoicemailNames(name),
                ),
            )
        }
    }

    /**
     * Clears the pending confirmation without deleting anything.
     */
    fun dismissDeleteConfirmation() {
        _deleteConfirmation.value = null
    }

    fun showDeleteConfirmation(id: String, name: String, isDefaultMessage: Boolean, durationMs: Long) {
        _deleteConfirmation.value = DeleteConfirmation(id, name, isDefaultMessage, durationMs)
    }

    /**
     * Each drop from the interactor passes through voicemailMapper.map. An empty result still
     * produces Loaded with an empty list.
     */
    private suspend fun refreshVoicemails() {
        _viewState.emit(HeaderStateMapper.Loading)
        val voicemails = voicemailDropInteractor.listVoicemailDrops().map { voicemail ->
            voicemailMapper.map(voicemail)
        }
        _viewState.emit(HeaderStateMapper.Loaded(voicemails = voicemails))
    }
}
