/*
 * Converts GetTeammatesQuery paging info to and from JSON as two nullable string tokens. fromJson
 * reads whichever tokens appear, in either order. toJson always writes both names, even when a
 * value is null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetTeammatesQuery
import com.apollographql.apollo.api.json.JsonReader

/** @suppress */
object CurrentNextTokenJsonAdapter : Adapter<GetTeammatesQuery.PageInfo> {
    val FIELD_NAMES = listOf("currentToken", "nextToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTeammatesQuery.PageInfo {
      var currentToken: String? = null
      var nextToken: String? = null
      // Loops until a name outside FIELD_NAMES appears. A token that is never seen stays null
      // rather than failing.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> currentToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> nextToken = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTeammatesQuery.PageInfo(
          currentToken = currentToken,
          nextToken = nextToken
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTeammatesQuery.PageInfo) {
      writer.name("currentToken")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.currentToken)
      writer.name("nextToken")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextToken)
    }
}
