/*
 * Reads and writes a pair of string fields, key and value, for the prerecorded message mutation.
 * Both fields are required: fromJson collects them in any order and fails through missingField if
 * either is absent. toJson writes key before value.
 */
package unnamed

import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object KeyValueAdapter2 : Adapter<GeneratePrerecordedMessageUrlMutation.Field> {
  val KEYS = listOf(
    "key",
    "value"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneratePrerecordedMessageUrlMutation.Field {
    var key: String? = null
    var value: String? = null
    // Dispatch is by position in KEYS, so {"value":"b","key":"a"} still yields Field(key = "a",
    // value = "b").
    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If only {"key":"a"} was read, value is still null and missingField is called for "value".
    return GeneratePrerecordedMessageUrlMutation.Field(
      key = key ?: missingField(reader, "key"),
      value = value ?: missingField(reader, "value")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GeneratePrerecordedMessageUrlMutation.Field
  ) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
