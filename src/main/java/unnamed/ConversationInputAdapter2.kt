package unnamed

import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.ConversationInput

object ConversationInputAdapter {
    /**
     * Writes conversationId then engementInput as object fields; conversationId goes through the
     * non-null string adapter.
     */
    fun write(
        writer: JsonWriter,
        value: ConversationInput,
        customScalarAdapters: ScalarAdapterRegistry,
        withDefaultValues: Boolean,
    ) {
        writer.name("conversationId")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
        writer.name("engementInput")
        // The nested engementInput is written as an input object by EngagementInputAdapter.
        Adapters.InputAdapter(EngagementInputAdapter).toJson(writer, customScalarAdapters, value.engementInput)
    }
}
