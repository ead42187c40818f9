/*
 * Reads and writes Line2 as one JSON object that holds the __typename and the line resolver
 * fragment's fields side by side.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object LineResolverDataAdapter : JsonAdapter<Line2> {
  val RESPONSE_NAMES: List<String> = singletonListOf("__typename",)

  override fun read(reader: JsonReader, customScalarAdapters: ScalarAdapters): Line2 {
    var _typename: String? = null
    // Looks for __typename and stops at the first result from selectName other than index 0.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = NonNullStringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding lets the fragment adapter read the same object from its start; if __typename was
    // never read, inputTypeError throws.
    reader.rewind()
    return LineResolverFragmentAdapter.read(reader,
        customScalarAdapters).let { lineResolverFragment ->
      Line2(_typename ?: reader.inputTypeError("__typename"), lineResolverFragment)
    }
  }

  override fun write(
    writer: JsonWriter2,
    customScalarAdapters: ScalarAdapters,
    `value`: Line2
  ) {
    writer.name("__typename")
    NonNullStringAdapter.write(writer, customScalarAdapters, value.typename)
    LineResolverFragmentAdapter.write(writer, customScalarAdapters,
        value.lineResolverFragment)
  }
}
