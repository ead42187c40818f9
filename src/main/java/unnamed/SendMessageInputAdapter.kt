/*
 * Writes a CreateNoteMutation's call id and content as two non-null string JSON fields.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.CreateNoteMutation

internal object SendMessageInputAdapter {

    fun write(
        writer: JsonWriter,
        value: CreateNoteMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Both fields are written on every call, callId before content, through the same non-null
        // string adapter.
        val stringAdapter = Adapters.NonNullStringAdapter

        writer.name("callId")
        stringAdapter.toJson(writer, customScalarAdapters, value.callId)

        writer.name("content")
        stringAdapter.toJson(writer, customScalarAdapters, value.content)
    }
}
