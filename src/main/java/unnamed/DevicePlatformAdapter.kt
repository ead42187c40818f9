/*
 * Converts the GraphQL DevicePlatform enum to and from its JSON string form as an Apollo adapter,
 * using the enum's raw value in both directions.
 */
package unnamed

import com.garrotia.api.graphql.type.DevicePlatform
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DevicePlatformAdapter : Adapter<DevicePlatform> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DevicePlatform {

          // nextString is nullable, so a JSON null token throws here instead of producing a value.
          return DevicePlatform.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DevicePlatform,
    ) {
        // Writes the same raw string that fromJson reads back.
        writer.value(value.rawValue)
    }
}
