package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.Data2
import com.garrotia.api.graphql.GeneratePrerecordedMessageUrlMutation.GeneratePrerecordedMessageUrl
import com.apollographql.apollo.api.json.JsonReader

internal object GeneratePrerecordedMessageUrlAdapter : Adapter<Data2> {
  private val RESPONSE_NAMES: List<String> = listOf("generatePrerecordedMessageUrl")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data2 {
    var generatePrerecordedMessageUrl: GeneratePrerecordedMessageUrl? = null

    while (true) {
      // Only index 0 is a known field. Any other result ends the loop, and a repeated field
      // overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> generatePrerecordedMessageUrl = Adapters.obj(GeneratePrerecordedMessageUrlFieldAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the field never appeared, missingField is called instead of building a Data2.
    return Data2(
        generatePrerecordedMessageUrl = generatePrerecordedMessageUrl ?: missingField(reader, "generatePrerecordedMessageUrl"),
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data2) {
    // The name must be written before its value, and it is the only key this adapter writes.
    writer.name("generatePrerecordedMessageUrl")
    Adapters.obj(GeneratePrerecordedMessageUrlFieldAdapter, true).toJson(writer, customScalarAdapters, value.generatePrerecordedMessageUrl)
  }
}
