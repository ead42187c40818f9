/*
 * Converts Target2 to and from JSON as an object with the single field line, delegating the nested
 * object to WrapperTypeAdapter.obj(true). Reading keeps only line's value, and a missing line is
 * reported through inputTypeError before construction.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object LineFieldAdapter : JsonAdapter<BranchOutEngagementFragment.Target2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "line"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : BranchOutEngagementFragment.Target2 {
    var line: BranchOutEngagementFragment.Line2? = null

    while (true) {
      // Index 0 matches "line"; any other result stops the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> line = WrapperTypeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (line == null) {
      inputTypeError(reader, "line")
    }

    return BranchOutEngagementFragment.Target2(
      line = line
    )
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: BranchOutEngagementFragment.Target2) {
    writer.name("line")
    WrapperTypeAdapter
      .obj(true)
      .toJson(writer, customScalarAdapters, value.line)
  }
}
