/*
 * Suspending session access: the state directly, and user, access token, linked numbers, feature
 * flags and channels as Result, plus refresh and clear.
 */
package unnamed

import com.garrotia.entity.SessionState

interface SessionRepository {

  suspend fun getSessionState(): SessionState

  suspend fun getUser(): Result<User?>

  suspend fun getAccessToken(): Result<String>

  suspend fun getLinkedPhoneNumbers(): Result<List<PhoneNumber>>

  suspend fun getFeatureFlags(): Result<FeatureFlags>

  suspend fun getChannels(): Result<List<ChannelID>>

  suspend fun refreshSession()

  suspend fun clearSession()

}
