/*
 * Writes the mutation's variables as a single "input" field. The object body is delegated to
 * ContactInputAdapter, wrapped by Adapters.obj so it is emitted as an object.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.CreateContactMutation

object InputAdapter {
    fun toJson(writer: JsonWriter, value: CreateContactMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        Adapters.obj(ContactInputAdapter).toJson(writer, customScalarAdapters, value.input)
    }
}
