/*
 * Adapts the GraphQL AppVersionStatus enum to Apollo JSON by reading and writing its raw string
 * value.
 */
package unnamed

import com.garrotia.api.graphql.type.AppVersionStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AppVersionStatusAdapter : Adapter<AppVersionStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppVersionStatus {
        // The `!!` throws if the reader returns a null string, and fromRawValue decides what an
        // unrecognised raw string becomes.
        return AppVersionStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppVersionStatus) {
        writer.value(value.rawValue)
    }
}
