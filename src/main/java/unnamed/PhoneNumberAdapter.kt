/*
 * Writes a PhoneNumberInput as JSON fields; reading always throws IllegalStateException.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object PhoneNumberAdapter : JsonAdapter<PhoneNumberInput> {

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumberInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PhoneNumberInput
  ) {

    writer.name("phoneNumber")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)

    // Only a present sourceID is written; an absent one leaves the field out of the JSON.
    if(value.sourceID is Optional.Present) {
      writer.name("sourceID")
      Adapters.present(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.sourceID)
    }
  }
}
