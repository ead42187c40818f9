/*
 * Serializes a contact input to JSON for a GraphQL request, while any attempt to read one back
 * fails. Required fields are always written, but the avatar URL, company name and note are written
 * only when their Optional is Present, so an Absent value leaves the key out instead of sending
 * null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import unnamed.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present

object ContactInputAdapter : Adapter<ContactInput> {
    /**
     * Throws on every call, so this adapter can only be used for writing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContactInput
    ) {
        // Only names and values are written here and no object is begun or ended, so the caller
        // must already have opened the enclosing JSON object.
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // A Present value that holds null still writes the key, with a JSON null as its value.
        if (value.avatarUrl is Optional.Present) {
            writer.name("avatarUrl")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.avatarUrl)
        }
        if (value.companyName is Optional.Present) {
            writer.name("companyName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.companyName)
        }
        // Each email is written as a non-null string inside a JSON array.
        writer.name("emails")
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.emails
        )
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
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.secondaryPhoneNumbers
        )
    }
}
