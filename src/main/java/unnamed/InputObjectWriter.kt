/*
 * Writes a DeleteContactMutation's variables to JSON as one "input" field, encoding value.input
 * with PhoneNumberInputAdapter wrapped by Adapters.obj.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.DeleteContactMutation

object InputObjectWriter {
  fun writeInput(writer:JsonWriter, `value`:DeleteContactMutation, customScalarAdapters:
      CustomScalarAdapters, withDefaultValues:Boolean) {
    writer.name("input")
    Adapters.obj(PhoneNumberInputAdapter).toJson(writer, customScalarAdapters,
        `value`.input)
  }
}
