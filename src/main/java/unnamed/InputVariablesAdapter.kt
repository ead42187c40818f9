/*
 * Serializes the mutation's one variable, input, as a JSON object field.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SubscribeToContactsMutation

/**
 * Writes the `input` variable of [SubscribeToContactsMutation].
 */
public object InputVariablesAdapter {

  public fun writeVariables(
    writer: JsonWriter,
    value: SubscribeToContactsMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The field name has to be written first. The object adapter then writes value.input as that
    // field's value.
    writer.name("input")
    Adapters.obj(PhoneNumbersInputAdapter).toJson(writer, customScalarAdapters, value.input)
  }
}
