/*
 * Serializes a ConversationIdInput into GraphQL request JSON for Apollo; it can only write, and
 * reading one back always fails.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

public object ConversationIdInputAdapter : Adapter<ConversationIdInput> {
  
  /**
   * Input types only appear in requests, so this always throws IllegalStateException through
   * error().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConversationIdInput = error("Input type used in output position")
  
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConversationIdInput,
  ) {
    // Writes the field name before its value, as JsonWriter needs.
    writer.name("conversationID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)
  }
}
