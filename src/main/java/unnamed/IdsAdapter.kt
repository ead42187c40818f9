package unnamed

import com.garrotia.api.graphql.BulkCloseWorkspaceConversationsMutation

object IdsAdapter {

    fun write(
        writer: JsonWriter,
        value: BulkCloseWorkspaceConversationsMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("IDs")
        Adapters.list(Adapters.NonNullStringAdapter).write(
            writer,
            customScalarAdapters,
            value.ids
        )
    }

}
