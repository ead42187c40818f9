/*
 * Contact lookup filters that default to Absent, which Apollo's Optional keeps distinct from an
 * explicit null.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class LookupContactsFilters(
    val query: Optional<String?> = Optional.Absent,
    val startsWith: Optional<String?> = Optional.Absent,
)
