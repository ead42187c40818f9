/*
 * Converts GenerateMediaUrlsMutation.Field to and from JSON as two named strings. fromJson matches
 * each name against KEYS and stops at the first name that does not match. It builds the Field only
 * after both key and value have been seen. toJson writes key first and then value.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.apollographql.apollo.api.json.JsonReader

/**
 * Reads and writes the key/value pair of GenerateMediaUrlsMutation.Field; both fields are
 * non-null strings.
 */
object KeyValueAdapter : Adapter<GenerateMediaUrlsMutation.Field> {
  val KEYS = listOf(
    "key",
    "value",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GenerateMediaUrlsMutation.Field {
    var key: String? = null
    var value: String? = null

    while (true) {
      // Index 0 is key and 1 is value, following the order of KEYS; if a name appears twice, the
      // last value read wins.
      when (reader.selectName(KEYS)) {
        0 -> key = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing key or value is reported through JsonReaderErrors before GenerateMediaUrlsMutation.Field is built.
    if (key == null) {
      missingField(reader, "key")
    }

    if (value == null) {
      missingField(reader, "value")
    }

    // key and value are smart-cast to String because missingField never returns.
    return GenerateMediaUrlsMutation.Field(key, value)
  }

  /**
   * Only the two names and their values are written; no beginObject or endObject call happens
   * here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GenerateMediaUrlsMutation.Field) {
    writer.name("key")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("value")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
