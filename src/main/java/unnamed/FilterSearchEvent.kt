package unnamed

/** The first page of a conversation search, with the kinds of filter it used. */
data class FilterSearchEvent(
    val hasLines: Boolean,
    val hasTag: Boolean,
    val hasTextSearch: Boolean,
    val category: ConversationFilter2,
) : Event
