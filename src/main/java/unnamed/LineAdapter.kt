/*
 * Converts a Target2 to and from a JSON object with a single "line" field. The value is read and
 * written through TypenameWrapperAdapter wrapped by Adapters.obj with its flag set to true.
 * Reading loops over field names until one doesn't match, then requires that line was seen.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object LineAdapter : Adapter<BranchOutChildEngagementFragment.Target2> {
  val responseNames = listOf("line")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): BranchOutChildEngagementFragment.Target2 {
    var line: BranchOutChildEngagementFragment.Line2? = null

    while (true) {
      // Index 0 means the "line" name was read; any other result ends the loop.
      when (reader.selectName(responseNames)) {
        0 ->
          line =
            Adapters.obj(TypenameWrapperAdapter, true)
              .fromJson(reader, customScalarAdapters) as BranchOutChildEngagementFragment.Line2
        else -> break
      }
    }

    // missingField fails the read when no "line" field appeared.
    if (line == null) {
      missingField(reader, "line")
    }

    return BranchOutChildEngagementFragment.Target2(line)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BranchOutChildEngagementFragment.Target2,
  ) {
    // Writing uses the same wrapped adapter as reading, so the output reads back through fromJson.
    writer.name("line")
    Adapters.obj(TypenameWrapperAdapter, true).toJson(writer, customScalarAdapters, value.line)
  }
}
