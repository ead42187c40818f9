/*
 * Converts the GraphQL AvailabilityStatus enum to and from its raw JSON string for Apollo:
 * fromJson looks the string up with fromRawValue, and toJson writes rawValue back.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.type.AvailabilityStatus

object AvailabilityStatusAdapter : Adapter<AvailabilityStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailabilityStatus =
        AvailabilityStatus.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailabilityStatus) {
        writer.value(value.rawValue)
    }
}
