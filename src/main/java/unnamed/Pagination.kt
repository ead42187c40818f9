package unnamed

import com.apollographql.apollo.api.Optional

/** A page request: its size, and the token of the page the previous one pointed to. */
data class Pagination(
    val limit: Int,
    val nextToken: Optional<String?> = Optional.Absent,
)
