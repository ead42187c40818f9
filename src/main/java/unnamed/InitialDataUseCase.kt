package unnamed

import com.garrotia.entity.SessionState

/**
 * The data the app loads once signed in: where the session stands, the user, the call token, the
 * feature flags, the channels (tags) and the company's teams; the push client is released by
 * refreshSession and follows new Pusher configurations after clearSession.
 */
interface InitialDataUseCase {
    suspend fun getSessionState(): SessionState
    suspend fun getChannels(): ApiResult<List<Tag>>
    suspend fun getUser(): ApiResult<User>
    suspend fun getAccessToken(): ApiResult<String>
    suspend fun getFeatureFlags(): ApiResult<FeatureFlags>
    suspend fun getLinkedPhoneNumbers(): ApiResult<List<Team>>
    suspend fun refreshSession()
    suspend fun clearSession()
}
