package unnamed

import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery

object LineInputAdapter {
  fun write(
    writer: JsonWriter,
    value: GetConversationEngagementsByLineIdAndPhoneNumberQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Fields are written in this fixed order: lineID, phoneNumber, then engementInput.
    writer.name("lineID")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.lineID)
    writer.name("phoneNumber")
    Adapters.NonNullStringAdapter.write(writer, customScalarAdapters,
        value.phoneNumber)
    writer.name("engementInput")
    // The nested input is written as an object through its own adapter.
    Adapters.obj(EngagementInputAdapter,
        false).write(writer,
        customScalarAdapters, value.engementInput)
  }
}
