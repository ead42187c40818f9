/*
 * Holds the arguments for listing templates for one WABA, with filtering, sorting, paging and a
 * result limit.
 */
package unnamed

import com.apollographql.apollo.api.Optional

import com.garrotia.api.graphql.type.ListTemplatesSortKey
import com.garrotia.api.graphql.type.SearchableSortDirection
import com.garrotia.api.graphql.type.TemplateCategory
import com.garrotia.api.graphql.type.TemplateStatus
import com.garrotia.api.graphql.type.TemplateType

/**
 * Every field but wabaId defaults to Optional.Absent, which leaves it out of the request;
 * Optional.Present(null) sends an explicit null instead. The wabaId field is required.
 */
data class ListTemplatesInput(
  val category: Optional<TemplateCategory?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val sort: Optional<SearchableSortDirection?> = Optional.Absent,
  val sortKey: Optional<ListTemplatesSortKey?> = Optional.Absent,
  val status: Optional<TemplateStatus?> = Optional.Absent,
  val supportedTypes: Optional<List<TemplateType?>?> = Optional.Absent,
  val token: Optional<String?> = Optional.Absent,
  val wabaId: String,
)
