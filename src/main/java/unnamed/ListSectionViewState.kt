/*
 * Candidates default to an empty list and emptyState to null.
 */
package unnamed

data class ListSectionViewState(
    val candidates: List<Candidate> = emptyList(),
    val emptyState: EmptyState? = null
)
