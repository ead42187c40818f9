package unnamed

/** A call of the history as its list row shows it to the given user; null for a call the list does not show. */
interface CallItemViewStateMapper {
    fun map(callItem: Call3, currentUserId: Int): CallItemViewState?
}
