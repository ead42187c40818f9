package unnamed

/**
 * What a tag list shows in place of its rows: tags still loading, none to offer, or a failure.
 */
sealed interface EmptyState {
    data object Loading : EmptyState
    data object Empty : EmptyState
    data class Error(val message: String) : EmptyState
}
