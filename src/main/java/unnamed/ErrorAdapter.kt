/*
 * Reads and writes the error object of GenerateMediaUrlsMutation as JSON with two string fields,
 * message and type. fromJson keeps matching names until the reader gives an index outside the
 * list, then builds the Error. toJson writes both fields in the same order.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.apollographql.apollo.api.json.JsonReader

object ErrorAdapter : Adapter<GenerateMediaUrlsMutation.Error> {

  /**
   * Order matters: selectName returns the index into this list, so 0 means message and 1 means
   * type.
   */
  val RESPONSE_NAMES = listOf("message", "type")


  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateMediaUrlsMutation.Error {

    var message: String? = null
    var type: String? = null
    while (true) {
      // Any result other than 0 or 1 ends the loop. A name that appears twice overwrites the
      // earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> type = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and a missing one goes to missingField.
    return GenerateMediaUrlsMutation.Error(
      message = message ?: missingField(reader, "message"),
      type = type ?: missingField(reader, "type")
    )

  }


  /**
   * Both values go through the non-null string adapter, so each is written as a plain string,
   * never as null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateMediaUrlsMutation.Error) {

    writer.name("message")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)

    writer.name("type")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.type)
  }
}
