/*
 * Converts an ErrorResponse to and from JSON with Apollo's streaming reader and writer, covering
 * its three string fields code, message and unprocessableResource. Reading loops, matching each
 * name against RESPONSE_NAMES, until selectName returns anything other than 0–2, and then requires
 * all three fields to have been seen.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

internal object ErrorAdapter4 : Adapter<ErrorResponse> {
  /**
   * The position in this list is the index selectName returns, so 0 is code, 1 is message and 2 is
   * unprocessableResource.
   */
  private val RESPONSE_NAMES: List<String> = listOf("code", "message", "unprocessableResource")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ErrorResponse {
    var _code: String? = null
    var _message: String? = null
    var _unprocessableResource: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _code = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _unprocessableResource = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A field absent from the JSON stays null, and missingField raises instead of building a
    // partial object. A repeated name just overwrites the earlier value.
    return ErrorResponse(
      code = _code ?: missingField(reader, 
        fieldName = "code",
      ),
      message = _message ?: missingField(reader, 
        fieldName = "message",
      ),
      unprocessableResource = _unprocessableResource ?: missingField(reader, 
        fieldName = "unprocessableResource",
      ),
    )
  }

  /**
   * Emits only name/value pairs in a fixed order and never opens or closes the object, so the
   * caller must do that.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ErrorResponse) {
    writer.name("code")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("message")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)

    writer.name("unprocessableResource")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.unprocessableResource)
  }
}
