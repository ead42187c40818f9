/*
 * Writes the single callSid variable of GetCallTimelineQuery as a JSON string field.
 * withDefaultValues is never consulted, so it does not change the output.
 */
package unnamed

import com.garrotia.api.graphql.GetCallTimelineQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CallSidAdapter {

    fun serializeVariables(
        writer: JsonWriter,
        value: GetCallTimelineQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("callSid")
        StringAdapter.toJson(writer, customScalarAdapters, value.callSid)
    }
}
