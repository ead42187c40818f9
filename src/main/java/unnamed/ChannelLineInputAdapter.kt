/*
 * Writes a ChannelLineInput into a GraphQL request as JSON. It is never read back, because
 * fromJson always throws.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

public object ChannelLineInputAdapter : JsonAdapter<ChannelLineInput> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelLineInput,
  ) {
    // channel is written only when it is Optional.Present, so an absent value leaves the key out
    // instead of writing null.
    if (value.channel is Optional.Present) {
      writer.name("channel")
      presentAdapter(nonNullAdapter(ChannelAdapter)).toJson(writer, customScalarAdapters,
          value.channel)
    }
    writer.name("lineID")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
    // metadata is always written, as JSON null when the value is null.
    writer.name("metadata")
    nullableAdapter(objectAdapter(MetadataAdapter)).toJson(writer, customScalarAdapters, value.metadata)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChannelLineInput = throw IllegalStateException("Input type used in output position")
}
