/*
 * Reads and writes a MessageEntity of WorkspaceConversationFragment: its __typename plus an
 * engagement-message fragment that shares the same JSON object. Reading takes two passes over the
 * object, first for the type name and then, after a rewind, for the fragment fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object TypenameFragmentAdapter : JsonAdapter<WorkspaceConversationFragment.MessageEntity> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationFragment.MessageEntity {
        var workspaceConversationFragment_MessageEntity_typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> workspaceConversationFragment_MessageEntity_typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the start of the object, so EngagementMessageAdapter can see every
        // field, including those the loop skipped.
        reader.rewind()
        val entityEngagementMessageFragment = EngagementMessageAdapter.read(reader, customScalarAdapters)
        // A missing __typename is reported through inputTypeError only after the fragment has been
        // read.
        if (workspaceConversationFragment_MessageEntity_typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }
        return WorkspaceConversationFragment.MessageEntity(
            typename = workspaceConversationFragment_MessageEntity_typename!!,
            messageEngagementFragment = entityEngagementMessageFragment
        )
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: WorkspaceConversationFragment.MessageEntity) {
        writer.name("__typename")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.typename)
        // The fragment fields are written into the same object right after __typename, not nested
        // under their own name.
        EngagementMessageAdapter.write(writer, customScalarAdapters, value.messageEngagementFragment)
    }

    private val RESPONSE_NAMES = listOf("__typename")
}
