/*
 * Reads and writes the result of closing a workspace conversation as JSON. fromJson reads
 * __typename first, then rewinds and reads the unread-engagements fragment when the type check
 * passes. toJson writes the typename and then the fragment's fields if the fragment is present.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.CloseWorkspaceConversationMutation
import com.apollographql.apollo.api.json.JsonReader

/** @suppress */
object GarrotiaWorkspaceConversationJsonAdapter : Adapter<CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation {
      var __typename: String? = null
      var workspaceConversationWithUnreadFragment: UnreadEngagements? = null
      // Breaks on the first name outside FIELD_NAMES, so any other fields are read only by the
      // fragment adapter.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> __typename = Adapters.a_4.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws, because the type check below needs it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // The fragment is read only when the type matches GarrotiaWorkspaceConversation. Otherwise it
      // stays null in the result.
      val condition0 = possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      if (condition0) {
        // Rewinds to the object's start so UnreadEngagementsAdapter sees every field, __typename
        // included.
        reader.rewind()
        workspaceConversationWithUnreadFragment = UnreadEngagementsAdapter.fromJson(reader, customScalarAdapters)
      }

      return CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation(
          typename = __typename,
          workspaceConversationWithUnreadFragment = workspaceConversationWithUnreadFragment
      )
    }

    /**
     * When workspaceConversationWithUnreadFragment is null, only the typename is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CloseWorkspaceConversationMutation.CloseGarrotiaWorkspaceConversation) {
      writer.E0("__typename")
      Adapters.a_4.toJson(writer, customScalarAdapters, value.typename)
      if (value.workspaceConversationWithUnreadFragment != null) {
        UnreadEngagementsAdapter.toJson(writer, customScalarAdapters, value.workspaceConversationWithUnreadFragment)
      }
    }
}
