package unnamed

import com.garrotia.api.graphql.DeleteContactMutation

object InputObjectWriter {
  fun writeInput(writer:JsonWriter, `value`:DeleteContactMutation, customScalarAdapters:
      CustomScalarAdapters, withDefaultValues:Boolean) {
    // The mutation's input is written as an object under the "input" field name.
    writer.name("input")
    Adapters.obj(PhoneNumberInputAdapter).write(writer, customScalarAdapters,
        `value`.input)
  }
}
