package unnamed

import com.garrotia.api.graphql.ReopenWorkspaceConversationMutation

object IdInputAdapter2 {
  /**
   * Writes only the id, under the key "ID", exactly as cased here.
   */
  fun writeId(writer: JsonWriter, value: ReopenWorkspaceConversationMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("ID")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.id)
  }
}
