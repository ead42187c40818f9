package unnamed

import com.apollographql.apollo.api.Optional

/** A page of a lookup: its size and the token of the page to read (absent for the first). */
data class PageRequest(
    val limit: Int,
    val nextToken: Optional<String?> = Optional.Absent,
)
