/*
 * Reads and writes the Data2 result of BranchOutAgentConversationMutation as JSON. Its one field,
 * branchOutAgentWorkspaceConversation, is handled by ConversationOrErrorAdapter2 wrapped through
 * Adapters.obj. fromJson fills the field in a loop and builds Data2 once the reader reports no
 * further matching name. toJson writes the field name and then its value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.BranchOutAgentConversationMutation

object BranchOutWorkspaceConversationAdapter : Adapter<BranchOutAgentConversationMutation.Data2> {
    /**
     * selectName returns a name's index in this list, so 0 stands for
     * branchOutAgentWorkspaceConversation.
     */
    val RESPONSE_NAMES: List<String> = listOf("branchOutAgentWorkspaceConversation")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BranchOutAgentConversationMutation.Data2 {
        var branchOutAgentWorkspaceConversation: BranchOutAgentConversationMutation.BranchOutAgentWorkspaceConversation? =
            null
        // Keeps reading while reader.selectName yields 0 for RESPONSE_NAMES; any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // If the name appears more than once, the last value read wins.
                    branchOutAgentWorkspaceConversation = Adapters.obj(
                        ConversationOrErrorAdapter2,
                        true
                    ).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // When the field never appeared, the variable is still null and missingField is called
        // instead of building Data2.
        return BranchOutAgentConversationMutation.Data2(
            branchOutAgentWorkspaceConversation = branchOutAgentWorkspaceConversation
                ?: missingField(reader, "branchOutAgentWorkspaceConversation")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BranchOutAgentConversationMutation.Data2
    ) {
        // No enclosing object is begun or ended here; only the name and its value are written.
        writer.name("branchOutAgentWorkspaceConversation")
        Adapters.obj(
            ConversationOrErrorAdapter2,
            true
        ).toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.branchOutAgentWorkspaceConversation
        )
    }
}
