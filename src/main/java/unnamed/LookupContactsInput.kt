/*
 * Input for a contact lookup: optional filters and a required page request.
 */
package unnamed

import com.apollographql.apollo.api.Optional

data class LookupContactsInput(
      val filters: Optional<LookupContactsFilters>,
      val pageRequest: PageRequest
    )
