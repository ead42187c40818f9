/*
 * Apollo JSON adapter that writes a channel payload as an input object and refuses to read one.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object SocketChannelInputAdapter : JsonAdapter<ChannelPayload> {

  override fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChannelPayload
  ) {
    // Both fields are written as non-null strings, with channelName first and then socketId.
    writer.name("channelName")
    NonNullStringAdapter.write(writer, customScalarAdapters, value.channelName)
    writer.name("socketId")
    NonNullStringAdapter.write(writer, customScalarAdapters, value.socketId)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelPayload {
    // Reading always throws IllegalStateException, because this type is used only as input.
    error("Input type used in output position")
  }
}
