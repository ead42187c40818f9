/*
 * Maps the top-level data of the contact extract query to and from JSON, holding one required
 * field, garrotiaExtractById. The field's value is handled by UnionResultAdapter wrapped with
 * obj(true), which is used the same way for reading and for writing.
 */
package unnamed

import com.garrotia.api.graphql.GetContactExtractQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object GarrotiaExtractByIdAdapter : Adapter<GetContactExtractQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetContactExtractQuery.Data {
    var _garrotiaExtractById: GetContactExtractQuery.GarrotiaExtractById? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Index 0 is the only known name; any other result from selectName leaves the loop.
        0 -> _garrotiaExtractById = UnionResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // If the field never appeared, missingField is used instead of building Data with a null
    // value.
    return GetContactExtractQuery.Data(
      garrotiaExtractById = _garrotiaExtractById ?: missingField(reader, "garrotiaExtractById")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetContactExtractQuery.Data
  ) {
    writer.name("garrotiaExtractById")
    UnionResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.garrotiaExtractById)
  }
  val FIELD_NAMES: List<String> = listOf("garrotiaExtractById")
}
