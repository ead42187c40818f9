package unnamed

/** No teammate to show; the message is the search term that found none (blank after a failed load). */
data class EmptyStateModel(val message: String) : TeammateListState
