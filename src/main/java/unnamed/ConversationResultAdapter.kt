/*
 * Reads and writes a polymorphic query result in Apollo's JSON form. fromJson reads __typename
 * first, then rewinds the reader so that each matching fragment adapter parses the same object
 * from its start. toJson writes __typename and then every fragment that is present into the same
 * object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetGarrotiaWorkspaceConversationQuery
import com.apollographql.apollo.api.json.JsonReader

public object ConversationResultAdapter : Adapter<GetGarrotiaWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation> {
  /**
   * Only __typename is selected here; every other field is left for the fragment adapters.
   */
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGarrotiaWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation {
    var __typename: String? = null
    
    var onGarrotiaWorkspaceConversation: GetGarrotiaWorkspaceConversationQuery.OnGarrotiaWorkspaceConversation? = null
    var onGenericException: GenericExceptionFragment? = null
    // Any selectName result other than 0 ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        
        else -> break
      }
    }
    // Throws IllegalStateException when no __typename was read, because both type checks below
    // depend on it.
    check(__typename != null) { "__typename was not found" }

    // evaluate tests __typename against the possible type while honoring false variables and
    // deferred fragment identifiers. rewind is needed because __typename was already consumed. The
    // two checks are independent, so a type that matches neither leaves both fragments null.
    if (evaluate(possibleTypes("GarrotiaWorkspaceConversation"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGarrotiaWorkspaceConversation = OnGarrotiaWorkspaceConversationAdapter.fromJson(reader, customScalarAdapters)
    }

    if (evaluate(possibleTypes("GenericException"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGenericException = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return GetGarrotiaWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation(
      __typename = __typename,
      onGarrotiaWorkspaceConversation = onGarrotiaWorkspaceConversation,
      onGenericException = onGenericException
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetGarrotiaWorkspaceConversationQuery.GetGarrotiaWorkspaceConversation,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Each present fragment appends its fields after __typename, and a null fragment writes
    // nothing.
    if (value.onGarrotiaWorkspaceConversation != null) {
      OnGarrotiaWorkspaceConversationAdapter.toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceConversation)
    }
    if (value.onGenericException != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.onGenericException)
    }
  }
}
