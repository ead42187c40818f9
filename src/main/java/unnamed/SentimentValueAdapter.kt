/*
 * Maps a SentimentValue to its raw JSON string and back: fromJson reads a string and looks it up
 * with fromRawValue, while toJson writes the value's rawValue.
 */
package unnamed

import com.garrotia.api.graphql.type.SentimentValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SentimentValueAdapter : Adapter<SentimentValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SentimentValue {
        val rawValue = reader.nextString()!!
        return SentimentValue.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SentimentValue) {
        writer.value(value.rawValue)
    }
}
