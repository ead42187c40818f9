/*
 * Writes DeletePrerecordedMessage's variables as an input object whose only key is ID; e.g.
 * input.id "m1" gives "input": {"ID": "m1"}.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.garrotia.api.graphql.DeletePrerecordedMessageMutation

object DeletePrerecordedMessageVariablesAdapter {
    /** Writes the input variable: the ID of the message to delete. */
    fun serializeVariables(writer: JsonWriter, value: DeletePrerecordedMessageMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        writer.beginObject()
        // The JSON key is uppercase ID although the Kotlin property is id.
        writer.name("ID")
        StringAdapter.toJson(writer, customScalarAdapters, value.input.id)
        writer.endObject()
    }
}
