package unnamed

import com.garrotia.entity.Line

/**
 * Every operation suspends, so it must be called from a coroutine, and none returns a value.
 * addLine takes a Line while deleteLine takes only an id.
 */
interface UserStateSynchronizer {
    suspend fun sendEvent(eventName: String, channel: String, payload: String)
    suspend fun updateTeammate(teammate: Teammate, isDeleted: Boolean)
    suspend fun updateUserAvailability(userAvailability: UserAvailability)
    suspend fun updateUserSettings(user: User, timezone: String, wrapUpTime: WrapUpTime)
    suspend fun signOut(signOutStrategy: SignOutStrategy)
    suspend fun updateContacts(updatedContacts: List<Contact>, deletedContacts: List<String>)
    suspend fun storeCall(callItem: Call3)
    suspend fun updateAvailability(availability: AvailabilityItem)
    suspend fun saveLine(line: Line)
    suspend fun addLine(line: Line)
    suspend fun deleteLine(lineId: Int)
    suspend fun connectIntegration(integration: Integration)
    suspend fun logCall(callMetadata: Call)
}
