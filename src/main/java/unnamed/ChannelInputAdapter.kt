package unnamed

import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ChannelInput

object ChannelInputAdapter {
    /**
     * Writes lineID then phoneNumber, both through the non-null string adapter.
     */
    fun write(
        writer: JsonWriter,
        value: ChannelInput,
        customScalarAdapters: ScalarAdapterRegistry,
        withDefaultValues: Boolean,
    ) {
        writer.name("lineID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
        writer.name("phoneNumber")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
