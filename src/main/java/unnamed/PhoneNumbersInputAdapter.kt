/*
 * Writes a PhoneNumbersInput as a single phoneNumbers field holding a JSON array of strings. The
 * type serves only as input, so reading it back always throws.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object PhoneNumbersInputAdapter : Adapter<PhoneNumbersInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumbersInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PhoneNumbersInput
  ) {
    writer.name("phoneNumbers")
    // list() applies StringAdapter to each element in turn, writing the whole list as one JSON
    // array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.phoneNumbers)
  }
}
