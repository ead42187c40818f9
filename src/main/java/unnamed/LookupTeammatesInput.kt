package unnamed

import com.apollographql.apollo.api.Optional

/** The input of GetTeammates: an optional search, and the page asked for. */
data class LookupTeammatesInput(
    val searchFilter: Optional<SearchFilter?> = Optional.Absent,
    val pagination: Pagination,
)
