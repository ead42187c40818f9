package unnamed

import com.garrotia.api.graphql.type.PhoneCallType
import com.apollographql.apollo.api.json.JsonReader

internal object PhoneCallTypeAdapter : JsonAdapter<PhoneCallType> {
  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallType {
    // A JSON null throws a NullPointerException here. Any string value is handed to safeValueOf.
    val rawValue = reader.M0()!!
    return PhoneCallType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PhoneCallType) {
    writer.value(value.rawValue)
  }
}
