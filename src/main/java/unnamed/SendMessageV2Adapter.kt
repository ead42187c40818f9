/*
 * Converts the data of SendMessageMutation to and from JSON: the object has one field,
 * sendMessageV2, whose payload is handled by SendMessageV2PayloadAdapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SendMessageMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.missingField

object SendMessageV2Adapter : Adapter<SendMessageMutation.Data> {
  val RESPONSE_NAMES: List<String> = listOf("sendMessageV2")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMessageMutation.Data {
    var _sendMessageV2: SendMessageMutation.SendMessageV2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj with true buffers the payload object, and nullable accepts JSON null, so a null
        // value parses here without an error.
        0 -> _sendMessageV2 = Adapters.nullable(Adapters.obj(SendMessageV2PayloadAdapter, true)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // A null value, whether the key was absent or held JSON null, goes to missingField, so Data is
    // only built with a payload.
    if (_sendMessageV2 == null) {
      missingField(reader, "sendMessageV2")
    }
    return SendMessageMutation.Data(
      sendMessageV2 = _sendMessageV2
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendMessageMutation.Data
  ) {
    writer.name("sendMessageV2")
    // Uses the same wrapped adapter as fromJson, so the output mirrors what fromJson reads.
    Adapters.nullable(Adapters.obj(SendMessageV2PayloadAdapter, true)).toJson(writer, customScalarAdapters,
        value.sendMessageV2)
  }
}
