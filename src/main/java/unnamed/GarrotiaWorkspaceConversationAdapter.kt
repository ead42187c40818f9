/*
 * Parses and serializes the response data of GetWorkspaceConversationQuery, delegating the nested
 * object to ErrorUnionAdapter3 wrapped by Adapters.obj.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetWorkspaceConversationQuery

/**
 * Reads and writes the one required field getGarrotiaWorkspaceConversation.
 */
object GarrotiaWorkspaceConversationAdapter : Adapter<GetWorkspaceConversationQuery.Data2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationQuery.Data2 {
    var _conversation: GetWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation? = null

    while(true) {
      // selectName yields the index of the current key within RESPONSE_NAMES; any result other
      // than 0 ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _conversation = Adapters.obj(ErrorUnionAdapter3, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField reports the absent key and does not return, so Data2 is only built when the
    // field was read.
    if (_conversation == null) {
      missingField(reader, "getGarrotiaWorkspaceConversation")
    }
    return GetWorkspaceConversationQuery.Data2(
      conversation = _conversation
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWorkspaceConversationQuery.Data2) {
    // No beginObject or endObject here, so the writer must already be inside an open object.
    writer.name("getGarrotiaWorkspaceConversation")
    Adapters.obj(ErrorUnionAdapter3, true).toJson(writer, customScalarAdapters, value.conversation)
  }

  val RESPONSE_NAMES = listOf(
    "getGarrotiaWorkspaceConversation"
  )
}
