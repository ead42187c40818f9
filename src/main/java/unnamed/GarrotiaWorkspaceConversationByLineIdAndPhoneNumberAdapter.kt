/*
 * Apollo JSON adapter for the Data2 result of the conversation engagements query, reading and
 * writing its single field garrotiaWorkspaceConversationByLineIdAndPhoneNumber through
 * WorkspaceConversationAdapter. fromJson loops over names until one is not in FIELD_NAMES, then
 * requires that the field was seen.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber
import com.garrotia.api.graphql.GetConversationEngagementsByLineIdAndPhoneNumberQuery.Data2

object GarrotiaWorkspaceConversationByLineIdAndPhoneNumberAdapter : Adapter<Data2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CY): Data2 {
    var garrotiaWorkspaceConversationByLineIdAndPhoneNumber: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber? = null

    while (true) {
      // selectName gives the index of the current name in FIELD_NAMES, so 0 is the only known
      // field and any other result ends the loop.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> garrotiaWorkspaceConversationByLineIdAndPhoneNumber = X2.c(
          WorkspaceConversationAdapter,
          true
        ).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // An object lacking this field reaches here; missingField raises an error instead of letting
    // Data2 be built with null.
    if (garrotiaWorkspaceConversationByLineIdAndPhoneNumber == null) {
      missingField(reader, "garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
    }

    return Data2(garrotiaWorkspaceConversationByLineIdAndPhoneNumber = garrotiaWorkspaceConversationByLineIdAndPhoneNumber)
  }

  /**
   * Writes the name and then the value through the same adapter chain fromJson uses, so output
   * reads back; the name must stay spelled as in FIELD_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CY, value: Data2) {
    writer.name("garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
    X2.c(WorkspaceConversationAdapter, true).toJson(writer, customScalarAdapters, value.garrotiaWorkspaceConversationByLineIdAndPhoneNumber)
  }

  val FIELD_NAMES: List<String> = listOf("garrotiaWorkspaceConversationByLineIdAndPhoneNumber")
}
