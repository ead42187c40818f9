package unnamed

import com.garrotia.entity.history.CallType

/**
 * What a list screen's players ask of the audio player.
 */
interface ActionOnPlayerUseCase {
    suspend fun play(id: PlayerId, url: String, callId: Long, recordingType: CallType, fromScreen: String)
    suspend fun stopPlayer(id: PlayerId)
    suspend fun changePlaybackSpeed(id: PlayerId, screen: String)
    suspend fun pausePlayer(id: PlayerId)
}
