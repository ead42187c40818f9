/*
 * Apollo adapter that reads a SortDirection from its raw JSON string and writes it back as that
 * raw value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.SortDirection
import com.apollographql.apollo.api.json.JsonReader

internal object SortDirectionAdapter : Adapter<SortDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortDirection {
        // The !! throws NullPointerException if the reader yields a null string.
        return SortDirection.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortDirection) {
        writer.value(value.rawValue)
    }
}
