/*
 * Apollo adapter that converts PhoneCallType to and from its raw string form in JSON.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.PhoneCallType
import com.apollographql.apollo.api.json.JsonReader

internal object PhoneCallTypeAdapter : Adapter<PhoneCallType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallType {
    // A JSON null throws a NullPointerException here. Any string value is handed to fromRawValue.
    val rawValue = reader.nextString()!!
    return PhoneCallType.fromRawValue(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallType) {
    // Writes rawValue, so reading it back through fromJson passes that same string to
    // fromRawValue.
    writer.value(value.rawValue)
  }
}
