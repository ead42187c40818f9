/*
 * Reads and writes the user-input exception branch of the teammates query as a JSON object with
 * string fields code and message. Reading loops over names until selectName reports none it
 * matches, and both fields must have been seen by the end. Writing emits code, then message.
 */
package unnamed

import com.garrotia.api.graphql.GetTeammatesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ErrorAdapter2 : Adapter<GetTeammatesQuery.OnUserInputException> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTeammatesQuery.OnUserInputException {
    var code: String? = null
    var message: String? = null
    loop@ while (true) {
      // selectName gives the position of the current name within FIELD_NAMES, so index 0 is code
      // and 1 is message; any other result ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A field absent from the JSON is reported through missingField instead of being passed on as
    // null.
    return GetTeammatesQuery.OnUserInputException(
        code = code ?: missingField(reader, "code"),
        message = message ?: missingField(reader, "message"),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTeammatesQuery.OnUserInputException,
  ) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  /**
   * Reordering this list would change which branch in fromJson fills which variable.
   */
  val FIELD_NAMES: List<String> = listOf("code", "message")
}
