/*
 * Serializes the subscription filter input to JSON for Apollo. The conversation ID is always
 * written, and the createdAt comparison filter only when it is present. Parsing is not supported,
 * since this type is only ever sent as input.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter as NonNullStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

internal object ConversationInputAdapter : Adapter<EngagementUpdatedSubscriptionFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementUpdatedSubscriptionFilterInput {
    // Throws IllegalStateException on any attempt to read this type from a response.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EngagementUpdatedSubscriptionFilterInput) {
    writer.name("conversationID")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationID)

    // When createdAt is absent, the key is left out entirely instead of being written as null.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      ComparisonFilterAdapter.obj().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

}
