package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.OnGarrotiaWorkspaceInboxUpdatedSubscription

/** One inbox update event: the conversation that changed. */
object InboxUpdatedAdapter : Adapter<OnGarrotiaWorkspaceInboxUpdatedSubscription.OnGarrotiaWorkspaceInboxUpdated> {
  private val RESPONSE_NAMES = listOf("conversation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnGarrotiaWorkspaceInboxUpdatedSubscription.OnGarrotiaWorkspaceInboxUpdated {
    var conversation: OnGarrotiaWorkspaceInboxUpdatedSubscription.Conversation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> conversation = TypenameValueAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnGarrotiaWorkspaceInboxUpdatedSubscription.OnGarrotiaWorkspaceInboxUpdated(
      conversation = conversation ?: missingField(reader, "conversation")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnGarrotiaWorkspaceInboxUpdatedSubscription.OnGarrotiaWorkspaceInboxUpdated) {
    writer.name("conversation")
    TypenameValueAdapter2.obj(true).toJson(writer, customScalarAdapters, value.conversation)
  }
}
