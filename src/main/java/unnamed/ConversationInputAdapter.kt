package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object ConversationInputAdapter : Adapter<EngagementUpdatedSubscriptionFilterInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngagementUpdatedSubscriptionFilterInput {
    // This input type is only ever serialized, never read back.
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EngagementUpdatedSubscriptionFilterInput) {
    writer.name("conversationID")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.conversationId)

    // createdAt is written only when Present; Absent leaves the key out entirely, which is not the
    // same as sending null.
    if (value.createdAt is Optional.Present) {
      writer.name("createdAt")
      ComparisonFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.createdAt)
    }
  }

}
