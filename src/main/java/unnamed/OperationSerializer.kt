/*
 * Writes the GraphQL variables of three operations into an already open JSON object, one serialize
 * overload per operation type. Each overload writes names and values; the AuthorizeChannel one
 * also opens and closes the nested input object and array it needs.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.AuthorizeChannelMutation
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery
import com.garrotia.api.graphql.OnWorkspaceEngagementUpdatedSubscription

/** Writes the variables of AuthorizeChannel: the channels to authorize with their socket, and the cluster if given. */
object OperationSerializer {
    fun serialize(writer: JsonWriter, value: AuthorizeChannelMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        // The input object and its channelPayloads array are opened and closed here in matching
        // pairs; dropping any end call leaves the JSON unbalanced.
        writer.beginObject()
        writer.name("channelPayloads")
        writer.beginArray()
        // An empty list still writes an empty array; two payloads give two objects of channelName
        // and socketId, in list order.
        value.input.channelPayloads.forEach {
            writer.beginObject()
            writer.name("channelName")
            StringAdapter.toJson(writer, customScalarAdapters, it.channelName)
            writer.name("socketId")
            StringAdapter.toJson(writer, customScalarAdapters, it.socketId)
            writer.endObject()
        }
        writer.endArray()
        val cluster = value.input.cluster
        // Absent leaves the cluster key out altogether, so the server sees no cluster at all
        // rather than a null.
        if (cluster is Optional.Present<*>) {
            writer.name("cluster")
            StringAdapter.toJson(writer, customScalarAdapters, cluster.value as String)
        }
        writer.endObject()
    }

    /** Writes the variables of GetConversationCustomerServiceWindowClosingTime: the line and the external number. */
    fun serialize(writer: JsonWriter, value: GetConversationCustomerServiceWindowClosingTimeQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("lineID")
        StringAdapter.toJson(writer, customScalarAdapters, value.lineID)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }

    /** Writes the variables of OnWorkspaceEngagementUpdated: the conversation, and its creation date filter if given. */
    fun serialize(writer: JsonWriter, value: OnWorkspaceEngagementUpdatedSubscription, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("filters")
        // The filters object is written by ConversationInputAdapter through obj(), which adds its
        // braces.
        ConversationInputAdapter.obj().toJson(writer, customScalarAdapters, value.filters)
    }
}
