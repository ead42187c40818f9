/*
 * Writes a ContactInput's fields as GraphQL input JSON and refuses to read one back. The three
 * Optional fields appear only when Present. Emails, first and last name, main phone number and
 * secondary numbers are always written, with keys in alphabetical order.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ContactInputAdapter : JsonAdapter<ContactInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactInput {
      throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only names and values, so the caller must already have opened the enclosing object.
     */
    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ContactInput,
    ) {
      // An Absent value omits the key, while Present(null) still writes the key with a JSON null.
      if (value.avatarUrl is Optional.Present) {
        writer.name("avatarUrl")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.avatarUrl)
      }
      if (value.companyName is Optional.Present) {
        writer.name("companyName")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
      }
      writer.name("emails")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.emails)
      writer.name("firstName")
      StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("mainPhoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)
      if (value.note is Optional.Present) {
        writer.name("note")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
      }
      writer.name("secondaryPhoneNumbers")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)
    }

}
