package unnamed

import com.garrotia.api.graphql.type.SortDirection
import com.apollographql.apollo.api.json.JsonReader

internal object SortDirectionAdapter : JsonAdapter<SortDirection> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortDirection {
        // A JSON null fails the non-null assertion and throws instead of producing a direction.
        return SortDirection.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortDirection) {
        writer.value(value.rawValue)
    }
}
