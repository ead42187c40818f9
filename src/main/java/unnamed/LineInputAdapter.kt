/*
 * Serializes the variables of the conversation-engagements query as three named fields. The line
 * ID and phone number are written as non-null strings, then the engagement input is written as an
 * object through EngagementInputAdapter.
 */
package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery

object LineInputAdapter {
  fun write(
    writer: JsonWriter,
    value: GetConversationEngagementsByLineIdAndPhoneNumberQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("lineID")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lineID)
    writer.name("phoneNumber")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters,
        value.phoneNumber)
    // The written name must match the variable name that the query declares, so it stays
    // engementInput.
    writer.name("engementInput")
    Adapters.obj(EngagementInputAdapter,
        false).toJson(writer,
        customScalarAdapters, value.engementInput)
  }
}
