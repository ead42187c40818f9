/*
 * Immutable filter state holding a search term and FilterState's nullable next value.
 */
package unnamed

data class FilteredTeammateViewState internal constructor(
    val searchTerm: String,
    override val next: String?,
) : FilterState
