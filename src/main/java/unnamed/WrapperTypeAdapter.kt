/*
 * Converts LineQuery.Line2 to and from JSON. The typename is written or read in the same object as
 * the fields handled by EntityDataAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object WrapperTypeAdapter : JsonAdapter<LineQuery.Line2> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LineQuery.Line2,
  ) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntityDataAdapter.toJson(writer, customScalarAdapters, value.lineResolverFragment)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineQuery.Line2 {
    var __typename: String? = null
    // This repeats while the next key is __typename and stops at the first other key.
    while (reader.selectName(RESPONSE_NAMES) == 0) {
      __typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
    }
    // The rewind comes before the null check, so EntityDataAdapter parses the whole object even
    // when __typename was missing; inputTypeError is reached only after that parse.
    reader.rewind()
    val lineResolverFragment = EntityDataAdapter.fromJson(reader, customScalarAdapters)
    if (__typename == null) {
      inputTypeError(reader, "__typename")
    }
    return LineQuery.Line2(__typename = __typename, lineResolverFragment = lineResolverFragment)
  }

  val RESPONSE_NAMES = listOf("__typename")
}
