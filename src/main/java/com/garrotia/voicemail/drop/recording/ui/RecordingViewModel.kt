/*
 * Drives a sheet where a greeting is recorded, reviewed by playback, and then saved or discarded.
 * Capture states from recordingUseCase become amplitude samples in mediaState; once capture
 * finishes, they become a PlaybackViewState. Player callbacks, registered through the router in
 * init, are folded into that view state by processEvent and ignored while no recording exists. The
 * shared duration field is set when capture ends, refreshed when the player reports the length,
 * and reused by every tracking call. Saving and dismissing read viewState, so they depend on a
 * finished capture.
 */
package com.garrotia.voicemail.drop.recording.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.navigation.IRouter
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.Complete
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.ElapsedUpdate
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.Loading
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.PlayingUpdate
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.Reset
import com.garrotia.voicemail.drop.recording.ui.PlayerState2.SpeedUpdate
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException
import unnamed.AmplitudeMeasurement
import unnamed.AmplitudeSample
import unnamed.AppScope
import unnamed.CaptureState
import unnamed.DateFormatAdapter
import unnamed.DragListener2
import unnamed.MediaPlayerController
import unnamed.MediaPlayerListener
import unnamed.Op1Extension
import unnamed.PathResolver
import unnamed.PlaybackMedia
import unnamed.PlaybackState
import unnamed.PlaybackViewState
import unnamed.RecordingEvent
import unnamed.RecordingInfo
import unnamed.RecordingTracking
import unnamed.RecordingUseCase
import unnamed.SaveState
import unnamed.UploadError
import unnamed.UploadSuccess

class RecordingViewModel(
    private val funnelId: String,
    private val name: String,
    private val isDefault: Boolean?,
    private val recordingUseCase: RecordingUseCase,
    private val playbackUseCase: MediaPlayerController,
    private val uploadUseCase: PathResolver,
    private val proximityUseCase: DragListener2,
    private val tracking: RecordingTracking,
    private val mapper: DateFormatAdapter,
    private val router: IRouter,
    private val appScope: AppScope,
) : ViewModel(), MediaPlayerListener {
    /**
     * Length of the current take: first set from the capture's elapsed time, then overwritten by
     * the player's Ready duration, and deliberately left untouched by onRedo.
     */
    private var duration = 0L

    /**
     * Empty before capture, an AmplitudeSample per Recording update, and Stopped once capture
     * finishes; onRedo puts it back to Empty.
     */
    private val mutableMediaState: MutableStateFlow<AmplitudeMeasurement> = MutableStateFlow(AmplitudeMeasurement.Empty)
    val mediaState: StateFlow<AmplitudeMeasurement> = mutableMediaState

    /**
     * Null until a capture finishes; null means nothing is under review, and processEvent keeps it
     * null whatever the player reports.
     */
    private val mutableViewState: MutableStateFlow<PlaybackViewState?> = MutableStateFlow(null)
    val viewState: StateFlow<PlaybackViewState?> = mutableViewState

    /**
     * With one extra slot and DROP_OLDEST, emit never suspends; an unconsumed event is replaced by
     * the next one instead of blocking onSave.
     */
    private val mutableEvents: MutableSharedFlow<RecordingEvent> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<RecordingEvent> = mutableEvents

    /**
     * One-shot discard signals for the UI; clearPlayback sets it back to null once they are
     * handled.
     */
    private val mutablePlayback: MutableStateFlow<PlaybackState?> = MutableStateFlow(null)
    val playback: StateFlow<PlaybackState?> = mutablePlayback

    /**
     * Loading while uploading, Success afterwards, and reset to null on failure so the UI can
     * offer saving again.
     */
    private val mutableSaveState: MutableStateFlow<SaveState?> = MutableStateFlow(null)
    val saveState: StateFlow<SaveState?> = mutableSaveState

    override fun onSpeedChanged(speed: String) {
        processEvent(SpeedUpdate(speed))
    }

    fun onRecord() {
        viewModelScope.launch {
            // Paired with onDragStart when the capture finishes or is stopped.
            proximityUseCase.onDragEnd()
            recordingUseCase.startRecording().collect {
                when (it) {
                    // Initialized carries no amplitude, so nothing is emitted.
                    CaptureState.Initialized -> return@collect
                    is CaptureState.Recording -> mutableMediaState.emit(
                        AmplitudeSample(mapper.formatDate(it.elapsed), it.maxAmplitude)
                    )
                    is CaptureState.Finished -> {
                        // Repeated here, not only in onStopRecord, so the call is made however the
                        // capture ends.
                        proximityUseCase.onDragStart()
                        mutableMediaState.emit(AmplitudeMeasurement.Stopped)

                        mutableViewState.emit(
                            PlaybackViewState(
                                recording = it.path, duration = it.elapsed,
                                durationText = mapper.formatDate(it.elapsed),
                                isLimitReached = it.isLimitReached,
                            )
                        )
                        duration = it.elapsed
                        tracking.trackRecordingFinished(
                            id = funnelId,
                            name = name,
                            isDefault = isDefault == true,
                            duration = duration,
                            isLimitReached = it.isLimitReached,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only requests the stop; the Finished state then arrives in the collector started by
     * onRecord, which builds the review state.
     */
    fun onStopRecord() {
        viewModelScope.launch {
            proximityUseCase.onDragStart()
            recordingUseCase.stopRecording()
        }
    }

    /**
     * Clears both states synchronously so the UI returns to the pre-record screen at once, while
     * trackRedo still reports the length of the abandoned take.
     */
    fun onRedo() {
        mutableViewState.value = null
        mutableMediaState.value = AmplitudeMeasurement.Empty
        viewModelScope.launch {
            playbackUseCase.pause()
            tracking.trackRedo(
                id = funnelId,
                name = name,
                isDefault = isDefault == true,
                duration = duration,
            )
        }
    }

    fun onDiscard() {
        viewModelScope.launch {
            recordingUseCase.clearRecording()
            mutablePlayback.emit(PlaybackState.Discarded)
            tracking.trackDiscard(
                id = funnelId,
                name = name,
                isDefault = isDefault == true,
                duration = duration,
            )
        }
    }

    fun onSave() {
        viewModelScope.launch {
            playbackUseCase.pause()
            // The player is paused even when there is nothing to save; without a reviewed
            // recording, no loading state or tracking is produced.
            val recording = viewState.value ?: return@launch
            mutableSaveState.emit(SaveState.Loading)
            val info = RecordingInfo(
                funnelId = funnelId,
                funnelName = name,
                defaultFilter = isDefault == true,
                duration = duration,
            )
            tracking.trackSaveStarted(info)
            // The Boolean from resolvePath is taken as the upload result and selects the event,
            // tracking call and save state below.
            val uploaded = uploadUseCase.resolvePath(name, isDefault, recording.recording)
            if (!uploaded) {
                mutableEvents.emit(UploadError)
                tracking.trackSaveFailed(info)
                mutableSaveState.emit(null)
            } else {
                mutableEvents.emit(UploadSuccess)
                tracking.trackSaveSucceeded(info)
                mutableSaveState.emit(SaveState.Success)
            }
        }
    }

    /**
     * Playback speed is passed as null, and the player decides whether this starts or pauses the
     * file.
     */
    fun onPlayback(path: String) {
        viewModelScope.launch {
            playbackUseCase.togglePlayer(PlaybackMedia(path, null))
        }
    }

    /**
     * Results come back through onMediaSeeked and update the elapsed fields.
     */
    fun movePlaybackTo(path: String, position: Long) {
        viewModelScope.launch {
            playbackUseCase.movePlayerPosition(PlaybackMedia(path, null), position)
        }
    }

    fun clearPlayback() {
        mutablePlayback.value = null
    }

    fun onStopPlayback() {
        viewModelScope.launch {
            playbackUseCase.pause()
        }
    }

    /**
     * Closing the sheet asks to confirm the discard while a greeting is being recorded or is under
     * review; with nothing recorded it is discarded at once.
     */
    fun onDismiss() {
        // For example, mid-capture the view state is null but mediaState holds a sample, so
        // confirmation is asked; before recording, with Empty, the sheet is discarded directly.
        val hasRecording = viewState.value != null || mediaState.value is AmplitudeSample
        mutablePlayback.value = if (hasRecording) PlaybackState.DiscardConfirmation else PlaybackState.Discarded
    }

    /**
     * viewModelScope is cancelled once the view model is cleared, so stopping the capture runs in
     * appScope too.
     */
    override fun onCleared() {
        appScope.launch {
            proximityUseCase.onDragStart()
            recordingUseCase.stopRecording()
        }
        // Pausing runs in the app scope, which outlives this view model
        appScope.launch {
            playbackUseCase.pause()
        }
        // Undoes the registration made in init so the player stops calling this cleared instance.
        router.removeDelegate(this)
    }

    /**
     * Errors, release and URL changes leave the view state as it is.
     */
    override fun onMediaError(media: Op1Extension) = Unit

    override fun onReleased() = Unit
    /**
     * isLoading stays true until the next PlayingUpdate clears it.
     */
    override fun onMediaChanged(media: Op1Extension) = processEvent(Loading)
    override fun onMediaPlayed(media: Op1Extension, duration: Long, timeElapsedInMillis: Long) =
        processEvent(PlayerState2.Ready(duration, timeElapsedInMillis))

    override fun onMediaUrlChanged(media: Op1Extension, mediaUrl: String?) = Unit
    override fun onMediaStarted(media: Op1Extension) = processEvent(PlayingUpdate(true))
    override fun onMediaPaused(media: Op1Extension) = processEvent(PlayingUpdate(false))
    override fun onMediaSeeked(media: Op1Extension, timeElapsedInMillis: Long) =
        processEvent(ElapsedUpdate(timeElapsedInMillis))

    override fun onMediaCompleted(media: Op1Extension) = processEvent(Complete)
    override fun onMediaStopped(media: Op1Extension) = processEvent(Reset)

    /**
     * Every branch except the null guard returns a copy of the current state; the lambda may run
     * more than once under contention, which is harmless because assigning duration is repeatable.
     * For example, Complete on a state with duration 30000 sets elapsed to 30000 and stops
     * playing, while Reset returns elapsed to 0.
     */
    private fun processEvent(event: PlayerState2) {
        mutableViewState.update {
            val state = it
            when {
                state == null -> null
                event is PlayerState2.Ready -> {
                    duration = event.duration
                    state.copy(
                        elapsed = event.elapsed,
                        elapsedText = mapper.formatDate(event.elapsed),
                        duration = event.duration,
                        durationText = mapper.formatDate(event.duration),
                    )
                }
                event is ElapsedUpdate -> state.copy(
                    elapsed = event.elapsed,
                    elapsedText = mapper.formatDate(event.elapsed),
                )
                event == Loading -> state.copy(isLoading = true)
                event is PlayingUpdate -> state.copy(isLoading = false, isPlaying = event.isPlaying)
                event == Reset -> state.copy(elapsed = 0L, elapsedText = mapper.formatDate(0L), isPlaying = false)
                event == Complete -> state.copy(
                    elapsed = state.duration,
                    elapsedText = mapper.formatDate(state.duration),
                    isPlaying = false,
                )
                event is SpeedUpdate -> state.copy(speed = event.speed)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Registers as a player listener; any callback before a capture finishes is dropped by
     * processEvent.
     */
    init {
        router.addDelegate(this)
    }

    /**
     * Only the per-sheet arguments are supplied here; the implementation provides the remaining
     * constructor dependencies.
     */
    interface Factory {
        fun create(
            funnelId: String,
            name: String,
            isDefault: Boolean?,
        ): RecordingViewModel
    }
}
