package unnamed

import com.garrotia.entity.Line
import kotlinx.coroutines.Job

interface RemoteSyncRepository {
    suspend fun handleCallItem(callItem: Call3)

    /**
     * Deleted contacts are passed only as string ids, while updated ones carry full Contact
     * records.
     */
    fun onContactUpdateReceived(
        updatedContacts: List<Contact>,
        deletedContacts: List<String>,
    ): Job

    fun onRemovedNumberReceived(lineId: Int): Job

    fun onUpdatedTeammateReceived(
        teammate: Teammate,
        isDeleted: Boolean,
    ): Job

    /**
     * Unlike most methods here, onSignOutUser returns nothing to the caller.
     */
    fun onSignOutUser(signOutStrategy: SignOutStrategy)

    fun onMessageReceived(
        eventName: String,
        channel: String,
        payload: String,
    ): Job

    fun onAvailabilityReceived(availability: AvailabilityItem): Job

    fun onCallMetadataReceived(callMetadata: Call): Job

    fun onAddedNumberReceived(line: Line): Job

    fun startEventDebouncer(): Job

    fun onUpdatedNumberReceived(line: Line): Job

    fun onIntegrationReceived(integration: Integration): Job

    fun onUserAvailabilityUpdated(userAvailability: UserAvailability): Job

    /**
     * The timezone is a plain string.
     */
    fun onUserReceived(
        user: User,
        timezone: String,
        wrapUpTime: WrapUpTime,
    ): Job
}
