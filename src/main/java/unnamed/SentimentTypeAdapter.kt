package unnamed

import com.garrotia.api.graphql.type.SentimentType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SentimentTypeAdapter : Adapter<SentimentType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SentimentType {
    // A JSON null throws through !!. Any string value, known or not, is resolved by fromRawValue.
    val __typename = reader.nextString()!!
    return SentimentType.fromRawValue(__typename)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SentimentType
  ) {
    // Writes rawValue, the same string form that fromJson reads.
    writer.value(value.rawValue)
  }
}
