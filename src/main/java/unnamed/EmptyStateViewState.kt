/*
 * Pairs the empty state's visibility with the current search input.
 */
package unnamed

data class EmptyStateViewState constructor(
    val isVisible: Boolean,
    val searchInput: String,
)
