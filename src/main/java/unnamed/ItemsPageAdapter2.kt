/*
 * Converts GetTeammatesQuery.OnLookupTeammatesResult to and from JSON through Apollo's Adapter.
 * Each item is handled by CallUserAdapter inside a list, and pageInfo is handled by
 * CurrentNextTokenJsonAdapter. fromJson reads names until one does not match KEYS, then requires
 * both fields. toJson writes items and then pageInfo.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeammatesQuery
import com.apollographql.apollo.api.json.JsonReader

object ItemsPageAdapter2 : Adapter<GetTeammatesQuery.OnLookupTeammatesResult> {
  val KEYS = listOf(
    "items",
    "pageInfo",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.OnLookupTeammatesResult {
    var items: List<GetTeammatesQuery.Item>? = null
    var pageInfo: GetTeammatesQuery.PageInfo? = null

    while (true) {
      // selectName yields the name's index in KEYS, with 0 for items and 1 for pageInfo; any other
      // result ends the loop, and a repeated name overwrites the earlier value.
      when (reader.selectName(KEYS)) {
        0 -> items = Adapters.list(Adapters.obj(CallUserAdapter)).fromJson(reader, customScalarAdapters)
        1 -> pageInfo = Adapters.obj(CurrentNextTokenJsonAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // missingField reports the field that was never read, so an absent list fails here and does
    // not come back as empty.
    if (items == null) {
      missingField(reader, "items")
    }

    if (pageInfo == null) {
      missingField(reader, "pageInfo")
    }

    // Both values are smart-cast to non-null here because missingField never returns.
    return GetTeammatesQuery.OnLookupTeammatesResult(items, pageInfo)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.OnLookupTeammatesResult) {
    writer.name("items")
    // The list is written with the same adapter chain that fromJson uses, so the two directions
    // stay symmetric.
    Adapters.list(Adapters.obj(CallUserAdapter)).toJson(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    Adapters.obj(CurrentNextTokenJsonAdapter).toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
