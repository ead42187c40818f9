package unnamed

/** Returns the call with its contacts refreshed after contacts were added, updated or deleted. */
interface RefreshCallContactsDelegateUseCase {
    suspend fun updateCallContactsInfo(addedOrUpdatedContactIds: List<String>, deletedContactIds: List<String>, callItem: Call3): Call3
}
