package unnamed

import com.garrotia.entity.Line

interface RemoteSyncRepository {
    suspend fun handleCallItem(callItem: CallItem)

    /**
     * Deleted contacts are passed only as string ids, while updated ones carry full CacheContact
     * records.
     */
    fun syncContacts(
        updatedContacts: List<CacheContact>,
        deletedContacts: List<String>,
    ): kotlinx.coroutines.g

    fun archiveLine(lineId: Int): kotlinx.coroutines.g

    fun updateTeammate(
        teammate: TeammateItem,
        isDeleted: Boolean,
    ): kotlinx.coroutines.g

    /**
     * Unlike most methods here, signOut returns nothing to the caller.
     */
    fun signOut(signOutStrategy: Action)

    fun sendEvent(
        eventName: String,
        channel: String,
        payload: String,
    ): kotlinx.coroutines.g

    fun updateAvailability(availability: AvailabilityItem): kotlinx.coroutines.g

    fun updateCallMetadata(callMetadata: Call): kotlinx.coroutines.g

    fun saveLine(line: Line): kotlinx.coroutines.g

    fun clearSession(): kotlinx.coroutines.g

    fun updateLine(line: Line): kotlinx.coroutines.g

    fun updateIntegration(integration: Integration): kotlinx.coroutines.g

    fun updateUserAvailability(userAvailability: UserAvailability): kotlinx.coroutines.g

    /**
     * wrapUpTime may be null; the timezone is a plain string.
     */
    fun updateUserTimezone(
        user: User,
        timezone: String,
        wrapUpTime: WorkTime?,
    ): kotlinx.coroutines.g
}
