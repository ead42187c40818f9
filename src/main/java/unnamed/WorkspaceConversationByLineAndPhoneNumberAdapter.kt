/*
 * Converts the query's Data to and from JSON. Data holds one required field for a conversation
 * looked up by line and phone number. In both directions the nested object goes to
 * ErrorUnionAdapter, wrapped by obj(true).
 */
package unnamed

import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object WorkspaceConversationByLineAndPhoneNumberAdapter : Adapter<GetConversationCustomerServiceWindowClosingTimeQuery.Data> {
  val RESPONSE_NAMES = listOf(
    "garrotiaWorkspaceConversationByLineIdAndPhoneNumber"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetConversationCustomerServiceWindowClosingTimeQuery.Data {
    var garrotiaWorkspaceConversationByLineIdAndPhoneNumber: GetConversationCustomerServiceWindowClosingTimeQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // No nullable() wrapper is applied, so the parsed value is typed non-null. obj(true)
        // selects the buffered form of the object wrapper, which reads the whole nested object
        // into a buffer before ErrorUnionAdapter parses it.
        0 -> garrotiaWorkspaceConversationByLineIdAndPhoneNumber = ErrorUnionAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is non-null, so its absence throws through missingField rather than producing an
    // empty Data.
    return GetConversationCustomerServiceWindowClosingTimeQuery.Data(
      garrotiaWorkspaceConversationByLineIdAndPhoneNumber =
      garrotiaWorkspaceConversationByLineIdAndPhoneNumber ?: missingField(reader, "garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetConversationCustomerServiceWindowClosingTimeQuery.Data
  ) {
    // The field name is always written, and the value goes through the same obj(true) wrapper, so
    // toJson mirrors fromJson for this single field.
    writer.name("garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
    ErrorUnionAdapter.obj(true).toJson(writer, customScalarAdapters, value.garrotiaWorkspaceConversationByLineIdAndPhoneNumber)
  }
}
