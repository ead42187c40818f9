package unnamed

/** Applies added, updated or deleted contacts to a call; null when there is no user or the call can't be loaded. */
interface UpdateCallContactsUseCase {
    suspend fun updateCallContactsInfoByCallId(
        callId: Long,
        addedOrUpdatedContactIds: List<String>,
        deletedContactIds: List<String>
    ): CallInfo?
}
