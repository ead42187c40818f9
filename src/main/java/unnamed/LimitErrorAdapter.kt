/*
 * Maps SendMessageMutation.OnSendMessageV2Error to and from JSON with two fields, message and
 * limitType. The nested LimitTypeErrorAdapter carries the enum as its raw string, so reading and
 * writing share one text form.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SendMessageMutation
import com.garrotia.api.graphql.type.LimitTypeError
import com.apollographql.apollo.api.json.JsonReader

object LimitErrorAdapter : Adapter<SendMessageMutation.OnSendMessageV2Error> {
  private val RESPONSE_NAMES = listOf("message", "limitType")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMessageMutation.OnSendMessageV2Error {
    var message: String? = null
    var limitType: LimitTypeError? = null

    // Indices 0 and 1 fill message and limitType, and anything else stops reading. A repeated key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> message = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> limitType = LimitTypeErrorAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, and either one still null after the loop reaches missingField.
    return SendMessageMutation.OnSendMessageV2Error(
        message = message ?: missingField(reader, "message"),
        limitType = limitType ?: missingField(reader, "limitType")
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SendMessageMutation.OnSendMessageV2Error,
  ) {
    writer.name("message")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("limitType")
    LimitTypeErrorAdapter.toJson(writer, customScalarAdapters, value.limitType)
  }
  private object LimitTypeErrorAdapter : Adapter<LimitTypeError> {
    /**
     * nextString()!! turns a null JSON value into a NullPointerException before fromRawValue sees
     * it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitTypeError =
        LimitTypeError.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitTypeError) {
      writer.value(value.rawValue)
    }
  }
}
