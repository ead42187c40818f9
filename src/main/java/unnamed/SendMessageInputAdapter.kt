package unnamed

import com.garrotia.api.graphql.CreateNoteMutation

internal object SendMessageInputAdapter {

    fun write(
        writer: JsonWriter2,
        value: CreateNoteMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Writes callId then content in that order, both through the non-null string adapter.
        val stringAdapter = Adapters.NonNullStringAdapter

        writer.name("callId")
        stringAdapter.write(writer, customScalarAdapters, value.callId)

        writer.name("content")
        stringAdapter.write(writer, customScalarAdapters, value.content)
    }
}
