package unnamed

import com.garrotia.entity.SessionState

/**
 * The data the app loads once signed in: where the session stands, and the channels (tags).
 */
interface InitialDataUseCase {
    suspend fun getSessionState(): SessionState
    suspend fun getChannels(): ApiResult<List<Tag>>
}
