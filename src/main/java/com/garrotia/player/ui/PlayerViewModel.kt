/*
 * Keeps one player state per PlayerId and turns UI clicks and media playback callbacks into
 * updates of that state and into use-case calls. All state lives in one StateFlow map, and every
 * change replaces it with a copied map through updateAndGet, so collectors of players see each
 * change as a new snapshot. Click handlers look up or create a player through playerMapper, then
 * call actionOnPlayerUseCase or the position updater inside viewModelScope. Playback callbacks
 * turn the media into a PlayerId with getMediaPlayerId and store the state playerMapper derives.
 * Errors reach the UI only as payload-free pulses on events.
 */
package com.garrotia.player.ui

import androidx.lifecycle.viewModelScope
import com.garrotia.entity.history.CallType
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import unnamed.ActionOnPlayerUseCase
import kotlinx.coroutines.flow.MutableStateFlow as AtomicValue
import unnamed.CallPlayerId
import unnamed.CallPlayerInfo
import unnamed.CallPlayerInfoPair
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow
import unnamed.PlayerMediaListener as MediaPlayerListener
import kotlinx.coroutines.flow.MutableSharedFlow as MutableSharedStream
import unnamed.ParticipantPositionUpdater
import unnamed.PlayableMedia
import unnamed.PlayableItem
import unnamed.Player
import unnamed.PlayerId
import unnamed.PlayerMapper
import unnamed.RecordingListener
import unnamed.RecordingMedia
import unnamed.SharedFlowFactory
import kotlinx.coroutines.flow.StateFlow
import unnamed.VoicemailMedia
import unnamed.VoicemailPlayerId
import unnamed.VoicemailPlayerInfo
import unnamed.MessagePlayerId
import unnamed.MessagePreviewInfo
import unnamed.ListVoiceNoteMedia
import kotlinx.coroutines.flow.MutableStateFlow as createStateFlow
import kotlinx.coroutines.flow.updateAndGet

class PlayerViewModel(
    private val playerMapper: PlayerMapper,
    private val router: IRouter,
    private val actionOnPlayerUseCase: ActionOnPlayerUseCase,
    private val movePlayerPositionUseCase: ParticipantPositionUpdater
) : ViewModel(),
    MediaPlayerListener,
    RecordingListener {
    /**
     * Never mutated in place: each writer copies the map, changes the copy and swaps it in with
     * updateAndGet, which may rerun its lambda under contention, so playerMapper calls inside a
     * lambda can repeat.
     */
    private val mutablePlayers: AtomicValue<Map<PlayerId, Player>> = createStateFlow(emptyMap())
    val players: StateFlow<Map<PlayerId, Player>> = mutablePlayers

    /**
     * Each Unit tells collectors that a download or playback error happened, without saying which
     * player; it is the only signal the UI gets for these errors.
     */
    private val mutableEvents: MutableSharedStream<Unit> = SharedFlowFactory.create(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Unit> = mutableEvents

    /**
     * Only the RecordingListener role is registered with the router, and onCleared removes the
     * same registration so the router stops calling a cleared view model.
     */
    init {
        router.addDelegate(this as RecordingListener)
    }

    override fun onCleared() {
        router.removeDelegate(this as RecordingListener)
    }

    /**
     * Works for an id never seen before: the player is created from recordUrl, while a known id
     * keeps its stored player and ignores recordUrl.
     */
    override fun onPlayPausePlayerClicked(id: PlayerId, recordUrl: String) {
        viewModelScope.launch {
            val player =
                players.value[id] ?: playerMapper.createPlayer(id, recordUrl)

            // The map is written even when the player already existed, and play runs only after
            // the write, so the player is in players before any playback callback for it arrives.
            mutablePlayers.updateAndGet { map ->
                map.toMutableMap().also {
                    it[id] = player
                }
            }.also {
                // Every play request is sent as CallType.VOICEMAIL together with the router's
                // current destination.
                actionOnPlayerUseCase.play(
                    player.id,
                    player.url,
                    player.callId,
                    CallType.VOICEMAIL,
                    router.currentDestination
                )
            }
        }
    }

    override fun displayDownloadRecordingError() {
        viewModelScope.launch {
            mutableEvents.emit(Unit)
        }
    }

    /**
     * A player removed between the snapshot and the update is not brought back, because only ids
     * still in the map are rewritten.
     */
    override fun onPlaybackSpeedSelected(speed: String) {
        players.value.let { current ->
            mutablePlayers.updateAndGet { map ->
                map.toMutableMap().apply {
                    // only players already present before the update get the new speed
                    current.forEach { (playerId, _) ->
                        this[playerId]?.let { player ->
                            this[playerId] = playerMapper.withPlaybackSpeed(player, speed)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a player only for ids not yet in the map, so existing players keep their state; if the
     * list holds the same id twice, the first entry's url is the one used.
     */
    fun addMissingPlayers(playersInfo: List<CallPlayerInfo>) {
        mutablePlayers.updateAndGet { map ->
            map.toMutableMap().apply {
                // Each info variant gives the id type and url field that its player is keyed and
                // created with.
                playersInfo.forEach { info ->
                    val (playerId, mediaUrl) = when (info) {
                        is CallPlayerInfoPair ->
                            CallPlayerId(info.callPlayerId) to info.callUrl

                        is VoicemailPlayerInfo ->
                            VoicemailPlayerId(info.id) to info.url

                        is MessagePreviewInfo ->
                            MessagePlayerId(info.messagePreviewId) to info.url
                    }

                    if (!this.containsKey(playerId)) {
                        this[playerId] = playerMapper.createPlayer(playerId, mediaUrl)
                    }
                }
            }
        }
    }

    /**
     * Makes the players match the list's playable medias: a media that already has a player keeps
     * it in its current state, a new one gets a fresh player, and the players of medias no longer
     * listed are stopped and dropped.
     */
    fun setMediaItems(items: List<PlayableItem>) {
        // Snapshot taken before the update, so the players to stop are those that were present
        // when this call began.
        val current = players.value
        // The new map holds exactly the listed ids; with an empty list every player is dropped,
        // and if an id is listed twice, one entry is kept.
        val updated = mutablePlayers.updateAndGet { map ->
            items.associate { item ->
                item.playerId to (map[item.playerId] ?: playerMapper.createPlayer(item.playerId, item.url))
            }
        }
        val dropped = current.filterKeys { it !in updated }.values
        if (dropped.isNotEmpty()) {
            // The stops run after the map has already lost these players, so collectors stop
            // seeing them before the stop calls are made.
            viewModelScope.launch {
                dropped.forEach { player -> actionOnPlayerUseCase.stopPlayer(player.id) }
            }
        }
    }

    /**
     * Only asks each player to stop; the map itself is left unchanged.
     */
    fun stopAllPlayers() {
        players.value.values.toList().let { list ->
            viewModelScope.launch {
                list.forEach { player ->
                    actionOnPlayerUseCase.stopPlayer(player.id)
                }
            }
        }
    }

    /**
     * An unknown id is ignored, and the stored player is not changed here.
     */
    override fun onTogglePlaybackSpeedClicked(id: PlayerId) {
        viewModelScope.launch {
            players.value[id]?.let { player ->
                actionOnPlayerUseCase.changePlaybackSpeed(player.id, router.currentDestination)
            }
        }
    }

    /**
     * The new position goes to the position updater for known ids only; the map is not touched.
     */
    override fun onRecordingPositionMoved(newPosition: Int, id: PlayerId) {
        viewModelScope.launch {
            players.value[id]?.let { player ->
                movePlayerPositionUseCase.updatePosition(player.id, newPosition)
            }
        }
    }

    /**
     * Every playback callback here does nothing unless getMediaPlayerId resolves the media and
     * that id already has a player; the new state is derived from the player read before the
     * update.
     */
    override fun onMediaPlayerStarted(media: PlayableMedia) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also { it[playerId] = playerMapper.asPlaying(player) }
                }
            }
        }
    }

    override fun onMediaPlayerFailed(media: PlayableMedia) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also { it[playerId] = playerMapper.asError(player) }
                }
            }
        }
    }

    override fun onMediaPlayerPaused(media: PlayableMedia) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also { it[playerId] = playerMapper.asPaused(player) }
                }
            }
        }
    }

    /**
     * After the player is marked as reset, a pause request follows for the same id.
     */
    override fun onMediaPlayerReset(media: PlayableMedia) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also { it[playerId] = playerMapper.asReset(player) }
                }
                viewModelScope.launch {
                    actionOnPlayerUseCase.pausePlayer(player.id)
                }
            }
        }
    }

    override fun onMediaPlayerSourceChanged(media: PlayableMedia, mediaUrl: String) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also {
                        it[playerId] = playerMapper.withUrl(
                            player = player,
                            newUrl = mediaUrl
                        )
                    }
                }
            }
        }
    }

    override fun onMediaPlayerError(media: PlayableMedia) {
        viewModelScope.launch {
            mutableEvents.emit(Unit)
        }
    }

    /**
     * Completion follows the reset pattern: the player is marked completed, then a pause request
     * is sent for its id.
     */
    override fun onMediaPlayerCompleted(media: PlayableMedia) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also { it[playerId] = playerMapper.asCompleted(player) }
                }
                viewModelScope.launch {
                    actionOnPlayerUseCase.pausePlayer(player.id)
                }
            }
        }
    }

    /**
     * Of the progress values, only the duration is written to the player.
     */
    override fun onMediaPlayerProgress(
        media: PlayableMedia,
        duration: Long,
        timeElapsedInMillis: Long
    ) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also {
                        it[playerId] = playerMapper.withDuration(
                            player = player,
                            duration = duration
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps the player's elapsed time in step with playback, in milliseconds as reported.
     */
    override fun onMediaPlayerTimeUpdated(media: PlayableMedia, timeElapsedInMillis: Long) {
        getMediaPlayerId(media)?.let { playerId ->
            players.value[playerId]?.let { player ->
                mutablePlayers.updateAndGet { map ->
                    map.toMutableMap().also {
                        it[playerId] = playerMapper.withElapsedTime(
                            player = player,
                            elapsedTime = timeElapsedInMillis
                        )
                    }
                }
            }
        }
    }

    /**
     * Only these three media types carry a player id; for any other PlayableMedia the result is
     * null, so every callback that relies on it ignores that media.
     */
    fun getMediaPlayerId(media: PlayableMedia): PlayerId? =
        when (media) {
            is RecordingMedia -> media.playerId
            is VoicemailMedia -> media.playerId
            is ListVoiceNoteMedia -> media.playerId
            else -> null
        }
}

/** The screen the player events are reported from; empty when the router has none yet. */
private val IRouter.currentDestination: String get() = getDestination()
