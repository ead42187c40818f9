/*
 * Writes an IdFilter input for Apollo: eq as a nullable string and in as a nullable list of
 * non-null strings, each only when Optional.Present. Reading throws.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/** Writes an ID filter (the line ids of a workspace conversation filter); only present fields get a key. */
object LineIdAdapter : Adapter<IdFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IdFilter =
    error("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IdFilter) {
    // An Absent field writes no key, while a present null writes the key with a null value.
    if (value.eq is Optional.Present) {
      writer.name("eq")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.eq)
    }
    if (value.`in` is Optional.Present) {
      writer.name("in")
      // For in holding "1" and "2", this writes the key "in" followed by a two-string array.
      Adapters.present(Adapters.nullable(Adapters.list(Adapters.NonNullStringAdapter))).toJson(writer, customScalarAdapters, value.`in`)
    }
  }
}
