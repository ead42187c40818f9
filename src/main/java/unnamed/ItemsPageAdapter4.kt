/*
 * Converts SearchContactsQuery's OnLookupContactsResult to and from Apollo JSON. It delegates
 * items to the list form of the items adapter and pageInfo to the page-info adapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.garrotia.api.graphql.SearchContactsQuery.Items
import com.garrotia.api.graphql.SearchContactsQuery.OnLookupContactsResult
import com.garrotia.api.graphql.SearchContactsQuery.PageInfo
import com.apollographql.apollo.api.json.JsonReader

object ItemsPageAdapter4 : Adapter<OnLookupContactsResult> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnLookupContactsResult {
    var items: List<Items>? = null
    var pageInfo: PageInfo? = null
    while (true) {
      // Index 0 maps to items and 1 to pageInfo, matching the order of RESPONSE_NAMES. Any other
      // value ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> items = SearchContactsItemsAdapter.obj().list().fromJson(reader, customScalarAdapters)

        1 -> pageInfo = SearchContactsPageInfoAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // A field that was never read stays null, and missingField reports it rather than letting a
    // partial result be built.
    return OnLookupContactsResult(
      items ?: missingField(reader, "items"),
      pageInfo ?: missingField(reader, "pageInfo"),
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnLookupContactsResult,
  ) {
    writer.name("items")
    SearchContactsItemsAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    writer.name("pageInfo")
    SearchContactsPageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }

  /**
   * This order must match the indices used in fromJson's when branches.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "items",
    "pageInfo",
  )
}
