package unnamed

import com.apollographql.apollo.api.Optional

/** The text a teammate's name, email or extension must contain. */
data class SearchFilter(
    val search: Optional<String?> = Optional.Absent,
)
