/*
 * Serializes the workspace-conversation query's variables by writing lineID and then phoneNumber
 * as named non-null strings into an Apollo JsonWriter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.garrotia.api.graphql.GetWorkspaceConversationByLineIdAndPhoneNumberQuery

object ChannelInputAdapter {
    fun write(
        writer: JsonWriter,
        value: GetWorkspaceConversationByLineIdAndPhoneNumberQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The pairs are written without beginObject, so the caller opens and closes the enclosing
        // object.
        writer.name("lineID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
        writer.name("phoneNumber")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
