/*
 * Reads and writes the Overall sentiment as JSON. fromJson collects the type and value fields in
 * any order through their own adapters and fails if either is absent. toJson writes type, then
 * value.
 */
package unnamed

import com.garrotia.api.graphql.type.SentimentType
import com.garrotia.api.graphql.type.SentimentValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import unnamed.CallTranscriptionFragment.Overall

/**
 * Adapter for a sentiment read from its "type" and "value" fields.
 */
object SentimentAdapter : Adapter<Overall> {

    /**
     * The list order sets the index that selectName returns: 0 for type, 1 for value.
     */
    val PROPERTY_NAMES = listOf(
        "type",
        "value"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Overall {
        var sentimentType: SentimentType? = null
        var sentimentValue: SentimentValue? = null

        // Any index other than 0 or 1 ends the loop, and a field seen twice keeps its last value.
        loop@ while (true) {
            when (reader.selectName(PROPERTY_NAMES)) {
                0 -> sentimentType = SentimentTypeAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> sentimentValue =
                    SentimentValueAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws, so an Overall is only built once both fields have been read.
        if (sentimentType == null) {
            missingField(reader, "type")
        }
        if (sentimentValue == null) {
            missingField(reader, "value")
        }
        return Overall(sentimentType, sentimentValue)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Overall
    ) {
        // This writes only the two name-value pairs and no object begin or end.
        writer.name("type")
        SentimentTypeAdapter.toJson(
            writer,
            customScalarAdapters,
            value.type
        )
        writer.name("value")
        SentimentValueAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
