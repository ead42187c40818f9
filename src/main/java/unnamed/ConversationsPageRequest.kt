/*
 * Paging arguments for a conversations query; each field defaults to Optional.Absent, so unset
 * values are left out of the request.
 */
package unnamed

import com.apollographql.apollo.api.Optional

import com.garrotia.api.graphql.type.SortDirection

data class ConversationsPageRequest(
    val limit: Optional<Int> = Optional.Absent,
    val nextToken: Optional<String> = Optional.Absent,
    val sort: Optional<SortDirection> = Optional.Absent,
)
