/*
 * Declares the suspend commands for a list screen's recording and voicemail players, each aimed at
 * one player by its PlayerId.
 */
package unnamed

import com.garrotia.entity.history.CallType

/**
 * The controls of the call recording and voicemail players.
 */
interface PlayerCommands {
    suspend fun onPlayerReleased(id: PlayerId)

    suspend fun togglePlayPausePlayer(
        id: PlayerId,
        proxiedUrl: String,
        mediaUrl: String?,
        recordingType: CallType,
        fromScreen: String,
    )

    suspend fun togglePlaybackSpeed(id: PlayerId, screen: String)

    suspend fun cancelPlayer(id: PlayerId)
}
