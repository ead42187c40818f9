/*
 * Converts the Data2 result of BulkCloseWorkspaceConversationsMutation between JSON and its object
 * form. fromJson scans the reader's fields with selectName against responseFields and passes the
 * one nested object to BulkCloseGarrotiaWorkspaceConversationsAdapter. toJson writes that same
 * field back through the same wrapped adapter.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.BulkCloseWorkspaceConversationsMutation

object BulkCloseWorkspaceConversationsAdapter :
    Adapter<BulkCloseWorkspaceConversationsMutation.Data2> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): BulkCloseWorkspaceConversationsMutation.Data2 {
    var _bulkCloseGarrotiaWorkspaceConversations:
        BulkCloseWorkspaceConversationsMutation.BulkCloseGarrotiaWorkspaceConversations? = null
    while(true) {
      // Any result other than 0 ends the loop, so only bulkCloseGarrotiaWorkspaceConversations is
      // read here.
      when (reader.selectName(responseFields)) {
        0 -> _bulkCloseGarrotiaWorkspaceConversations =
            Adapters.obj(BulkCloseGarrotiaWorkspaceConversationsAdapter, true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If the key never appeared, the variable is still null, so missingField is called with the
    // reader and the field name instead of building Data2 with a null.
    return BulkCloseWorkspaceConversationsMutation.Data2(bulkCloseGarrotiaWorkspaceConversations =
        _bulkCloseGarrotiaWorkspaceConversations
            ?: missingField(reader, "bulkCloseGarrotiaWorkspaceConversations"))
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BulkCloseWorkspaceConversationsMutation.Data2,
  ) {
    writer.name("bulkCloseGarrotiaWorkspaceConversations")
    Adapters.obj(BulkCloseGarrotiaWorkspaceConversationsAdapter, true).toJson(writer,
        customScalarAdapters, value.bulkCloseGarrotiaWorkspaceConversations)
  }

  /**
   * The position in this list is the index that selectName returns, so index 0 in fromJson means
   * this name. Reordering or inserting entries changes which branch runs.
   */
  val responseFields = listOf<String>(
    "bulkCloseGarrotiaWorkspaceConversations"
  )
}
