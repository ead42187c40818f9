/*
 * Writes UpdateCallTagsMutation's variables as Apollo JSON: one "input" object with callId as a
 * string and tagIds as an array of ints.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.garrotia.api.graphql.UpdateCallTagsMutation

/** The variables of UpdateCallTagsMutation: $input, a LinkTagsToCallInput { callId tagIds }. */
internal object VariablesSerializer {
    /**
     * withDefaultValues is not read, and both fields are always written. For example, callId "42"
     * with tagIds [1, 3] gives "input":{"callId":"42","tagIds":[1,3]}.
     */
    fun serialize(writer: JsonWriter, value: UpdateCallTagsMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        writer.beginObject()
        writer.name("callId")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.callId)
        writer.name("tagIds")
        IntAdapter.list().toJson(writer, customScalarAdapters, value.input.tagIds)
        writer.endObject()
    }
}
