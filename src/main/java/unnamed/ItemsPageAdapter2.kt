package unnamed

import com.garrotia.api.graphql.GetTeammatesQuery
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes a page of teammates: the item list and its page info, both required.
 */
object ItemsPageAdapter2 : JsonAdapter<GetTeammatesQuery.OnLookupTeammatesResult> {
  val KEYS = listOf(
    "items",
    "pageInfo",
  )

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.OnLookupTeammatesResult {
    var items: List<GetTeammatesQuery.Item>? = null
    var pageInfo: GetTeammatesQuery.PageInfo? = null

    // Fields may come in any order, and a repeated name overwrites the earlier value. Each item is
    // read as an object through CallUserAdapter.
    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> items = Adapters.list(Adapters.obj(CallUserAdapter)).read(reader, customScalarAdapters)
        1 -> pageInfo = Adapters.obj(CurrentNextTokenJsonAdapter).read(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing items or pageInfo field is reported through JsonReaderErrors before the result is
    // built.
    if (items == null) {
      JsonReaderErrors.inputTypeError(reader, "items")
    }

    if (pageInfo == null) {
      JsonReaderErrors.inputTypeError(reader, "pageInfo")
    }

    return GetTeammatesQuery.OnLookupTeammatesResult(items, pageInfo)
  }

  override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.OnLookupTeammatesResult) {
    writer.name("items")
    Adapters.list(Adapters.obj(CallUserAdapter)).write(writer, customScalarAdapters, value.items)

    writer.name("pageInfo")
    Adapters.obj(CurrentNextTokenJsonAdapter).write(writer, customScalarAdapters, value.pageInfo)
  }
}
