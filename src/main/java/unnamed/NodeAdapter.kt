/*
 * Reads and writes a TeammateNode, whose JSON holds a __typename plus the fields handled by
 * NestedObjectAdapter. fromJson scans for __typename, then rewinds and hands the same object to
 * NestedObjectAdapter. toJson writes __typename and then lets NestedObjectAdapter write its fields
 * into the same object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object NodeAdapter : JsonAdapter<TeammateNode> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TeammateNode {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    reader.rewind()
    val phoneTeammateResolverFragment = NestedObjectAdapter.fromJson(reader,
        customScalarAdapters)
    // A missing __typename is reported through missingField only after the nested fragment has
    // been read.
    return TeammateNode(
      __typename = typename ?: JsonReaders.missingField(reader, "__typename"),
      phoneTeammateResolverFragment = phoneTeammateResolverFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TeammateNode,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    NestedObjectAdapter.toJson(writer, customScalarAdapters, value.phoneTeammateResolverFragment)
  }
}
