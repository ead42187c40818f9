/*
 * Writes a PhoneNumberInput as GraphQL input JSON. It exists only for writing, so reading is
 * rejected.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object PhoneNumberInputAdapter : Adapter<PhoneNumberInput> {

    /**
     * Decoding always throws IllegalStateException, because this type is only ever sent, never
     * received.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumberInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneNumberInput) {
        // The single field phoneNumber is written with the non-null string adapter.
        writer.name("phoneNumber")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
