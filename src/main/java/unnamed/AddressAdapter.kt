/*
 * Writes a HeaderLocation as the JSON fields address, latitude, longitude and name, each through
 * the non-null string adapter; reading always throws, because the type is only used as input.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object AddressAdapter : JsonAdapter<HeaderLocation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HeaderLocation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HeaderLocation,
  ) {
    // Only name/value pairs are written here, with no beginObject or endObject, so the caller must
    // already have a JSON object open.
    writer.name("address")
    JsonAdapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.address)
    writer.name("latitude")
    JsonAdapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    JsonAdapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("name")
    JsonAdapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
