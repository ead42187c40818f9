package unnamed

import com.garrotia.api.graphql.BranchOutAgentConversationMutation

internal object ContactInputAdapter3 {

    /**
     * Writes two string fields, conversationID then lineID, whatever the value of
     * withDefaultValues.
     */
    fun toJson(
        writer: JsonWriter2,
        value: BranchOutAgentConversationMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        with(writer) {
            name("ID") }
        ScalarAdapters.stringAdapter.write(writer, customScalarAdapters, value.conversationID)
        writer.name("lineID")
        ScalarAdapters.stringAdapter.write(writer, customScalarAdapters, value.lineID)
    }

}
