/*
 * Serializes PhoneNumbersInput as its single phoneNumbers list and refuses reading, since the type
 * appears only as input.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object PhoneNumbersInputAdapter : JsonAdapter<PhoneNumbersInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumbersInput {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PhoneNumbersInput,
    ) {
      // Writes the field only, so the caller owns the enclosing object.
      writer.name("phoneNumbers")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.phoneNumbers)
    }

}
