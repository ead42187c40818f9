package com.garrotia.todo.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.entity.history.CallType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import unnamed.MovePlayerPositionUseCase
import unnamed.PlayerActionUseCase
import unnamed.PlayerListener
import unnamed.PlayerMedia
import unnamed.PlayerState
import unnamed.RouterListener
import unnamed.Todo
import unnamed.TodoWithVoicemails
import unnamed.VoicemailMedia
import unnamed.VoicemailStateMapper

class TodoVoicemailViewModel(
    private val voicemailMapper: VoicemailStateMapper,
    private val router: IRouter,
    private val actionOnPlayerUseCase: PlayerActionUseCase,
    private val movePlayerPositionUseCase: MovePlayerPositionUseCase,
) : ViewModel(), PlayerListener, RouterListener {

    /**
     * Every change copies the map and stores the copy, so the map already published to collectors
     * is never mutated and each change arrives as a new value.
     */
    private val _playerStates = MutableStateFlow<Map<Long, PlayerState>>(emptyMap())
    val playerStatesFlow: StateFlow<Map<Long, PlayerState>> = _playerStates

    /**
     * With replay 0, only collectors active at emit time get an error, and an emit with no
     * collectors is lost. The single extra slot with DROP_OLDEST keeps emit from suspending.
     */
    private val _downloadErrorChannel = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val downloadErrors: SharedFlow<Unit> = _downloadErrorChannel

    /**
     * Pairs with the unregister call in onCleared.
     */
    init {
        router.registerListener(this)
    }

    override fun onMediaPlayerReset(media: PlayerMedia) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            // With no entry for the call the map is left untouched, but the player reset below is
            // still requested.
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply { this[callId] = voicemailMapper.reset(currentState) }
                }
            }

            // The reset request runs for every voicemail reset event, whether or not this call id
            // has an entry.
            viewModelScope.launch { actionOnPlayerUseCase.resetPlayer(callId) }
        }
    }

    override fun onMediaPlayerProgress(media: PlayerMedia, timeElapsedInMillis: Long) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply {
                        this[callId] = voicemailMapper.progress(currentState, timeElapsedInMillis)
                    }
                }
            }
        }
    }

    override fun onRecordingPositionMoved(newPosition: Int, callId: Long) {
        // Seek requests for calls without an entry are dropped, not forwarded to the player.
        if (playerStatesFlow.value.containsKey(callId)) {
            viewModelScope.launch {
                movePlayerPositionUseCase.movePlayerPosition(
                    callId,
                    newPosition
                )
            }
        }
    }

    /**
     * The speed is applied to every entry, not just the one that is playing. Keys come from a
     * snapshot, and the null check skips any key missing from the map being updated.
     */
    override fun onPlaybackSpeedChanged(speed: String) {
        val currentStates = playerStatesFlow.value
        _playerStates.update {
            it.toMutableMap().apply {
                currentStates.forEach { (callId, _) ->
                    this[callId]?.let { state ->
                        this[callId] = voicemailMapper.speed(state, speed)
                    }
                }
            }
        }
    }

    override fun onMediaPlayerPaused(media: PlayerMedia) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply { this[callId] = voicemailMapper.paused(currentState) }
                }
            }
        }
    }

    override fun onMediaPlayerResumed(media: PlayerMedia) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply { this[callId] = voicemailMapper.resumed(currentState) }
                }
            }
        }
    }

    override fun onMediaPlayerStopped(media: PlayerMedia) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply { this[callId] = voicemailMapper.stopped(currentState) }
                }
            }
        }
    }

    override fun onMediaPlayerPrepared(media: PlayerMedia, mediaUrl: String) {
        if (media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply {
                        this[callId] = voicemailMapper.prepared(currentState, mediaUrl)
                    }
                }
            }
        }
    }

    /**
     * Only the duration reaches the mapper; timeElapsedInMillis is not used here.
     */
    override fun onMediaPlayerDurationChanged(media: PlayerMedia, duration: Long, timeElapsedInMillis: Long) {
        if (media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply {
                        this[callId] = voicemailMapper.duration(currentState, duration)
                    }
                }
            }
        }
    }

    override fun onMediaPlayerCompleted(media: PlayerMedia) {
        if(media is VoicemailMedia) {
            val callId = media.callId
            val currentState = playerStatesFlow.value[callId]
            currentState?.let {
                _playerStates.update {
                    it.toMutableMap().apply {
                        this[callId] = voicemailMapper.completed(currentState)
                    }
                }
            }

            // The completed state is stored first, then the player for this call is reset.
            viewModelScope.launch { actionOnPlayerUseCase.resetPlayer(callId) }
        }
    }

    override fun onPlayPausePlayerClicked(callId: Long, recordUrl: String) {
        viewModelScope.launch {
            // An unknown call gets a new entry whose title is the record URL. The url passed to
            // the player is whatever the mapper put in the state.
            val currentState =  playerStatesFlow.value[callId] ?: voicemailMapper.create(
                id = callId,
                title = recordUrl
            )

            // The entry is stored before playOrPause so that the player callbacks that follow find
            // a state for this call id.
            _playerStates.update {
                it.toMutableMap().apply { this[callId] = currentState }
            }

            actionOnPlayerUseCase.playOrPause(
                callId = callId,
                url = currentState.url,
                title = currentState.title,
                type = CallType.VOICEMAIL,
                speed = router.currentPlaybackSpeed()
            )
        }
    }

    fun addTodoVoicemails(todos: List<Todo>) {
        _playerStates.update {
            val newMap = it.toMutableMap()
            todos.toVoicemailIdTitlePairs()
                .forEach { (id, title) -> newMap.getOrPut(id) { voicemailMapper.create(id, title) } }
            newMap
        }
    }

    // Todos with voicemails take the record URL of their first voicemail that has one
    private fun List<Todo>.toVoicemailIdTitlePairs(): List<Pair<Long, String>> {
        return map { todo ->
            val info = if (todo is TodoWithVoicemails) {
                todo.voicemails.find { it.recordUrl != null }?.let {
                    todo.info.copy(recordUrl = it.recordUrl)
                } ?: todo.info
            } else todo.info
            info.id to (info.recordUrl ?: "")
        }
    }

    override fun displayDownloadRecordingError() {
        // Emitting from a coroutine keeps this callback non-suspending.
        viewModelScope.launch { _downloadErrorChannel.emit(Unit) }
    }
    override fun onTogglePlaybackSpeedClicked(callId: Long) {
        // Sends the router's current speed along with the call id and leaves the choice of the
        // next speed to the use case.
        viewModelScope.launch { actionOnPlayerUseCase.togglePlaybackSpeed(callId, router.currentPlaybackSpeed()) }
    }

    override fun onCleared() {
        router.unregisterListener(this)
    }

    override fun stopAllPlayers() {
        // The ids are copied before launching, so only players known at call time are stopped, one
        // after another in map order.
        val voicemails = playerStatesFlow.value.keys.toList()
        viewModelScope.launch { voicemails.forEach { actionOnPlayerUseCase.stopPlayer(it) } }
    }
}
