/*
 * Reads and writes a polymorphic mutation result in Apollo's JSON form, where the object may be a
 * conversation or one of four exception types. fromJson reads __typename first. Then, for each of
 * five types that evaluate accepts, it rewinds the reader and lets that fragment's adapter parse
 * the whole object again. toJson writes __typename and then every non-null fragment into the same
 * object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.WorkspaceConversationMutation
import com.apollographql.apollo.api.json.JsonReader

public object MutationResultAdapter : Adapter<WorkspaceConversationMutation.GetWorkspaceConversationGarrotiaConversation> {
  /**
   * __typename is the only field read here; all other fields belong to the fragment adapters.
   */
  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkspaceConversationMutation.GetWorkspaceConversationGarrotiaConversation {
    var __typename: String? = null
    
    // Each fragment stays null unless its type check passes, so the result's nullable fields show
    // which branches matched.
    var workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment? = null
    var unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null
    var userInputExceptionFragment: UserInputExceptionFragment? = null
    var unauthorizedExceptionFragment: UnauthorizedExceptionFragment? = null
    // The loop stops at the first selectName result other than 0.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException before any fragment is tried, because
    // every type check needs it.
    check(__typename != null) { "__typename was not found" }

    // A GarrotiaWorkspaceConversation is parsed by UnreadEngagementsAdapter into a
    // WorkspaceConversationWithUnreadFragment. rewind is needed because __typename was already
    // consumed.
    if (evaluate(possibleTypes("GarrotiaWorkspaceConversation"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      workspaceConversationWithUnreadFragment = UnreadEngagementsAdapter.fromJson(reader, customScalarAdapters)
    }

    if (evaluate(possibleTypes("UnprocessableResourceException"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unprocessableResourceExceptionFragment = UnprocessableResourceExceptionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    // The checks run in a fixed order and are independent. Each check that passes rewinds and
    // parses again, and a __typename matching none of them returns all five fragments as null.
    if (evaluate(possibleTypes("GenericException"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    if (evaluate(possibleTypes("UserInputException"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    if (evaluate(possibleTypes("UnauthorizedException"), customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unauthorizedExceptionFragment = UnauthorizedExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return WorkspaceConversationMutation.GetWorkspaceConversationGarrotiaConversation(
      __typename = __typename,
      workspaceConversationWithUnreadFragment = workspaceConversationWithUnreadFragment,
      unprocessableResourceExceptionFragment = unprocessableResourceExceptionFragment,
      genericExceptionFragment = genericExceptionFragment,
      userInputExceptionFragment = userInputExceptionFragment,
      unauthorizedExceptionFragment = unauthorizedExceptionFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WorkspaceConversationMutation.GetWorkspaceConversationGarrotiaConversation,
  ) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragments are written in the same order that fromJson tries them, each appending its fields
    // after __typename.
    if (value.workspaceConversationWithUnreadFragment != null) {
      UnreadEngagementsAdapter.toJson(writer, customScalarAdapters, value.workspaceConversationWithUnreadFragment)
    }
    if (value.unprocessableResourceExceptionFragment != null) {
      UnprocessableResourceExceptionFragmentAdapter.toJson(writer, customScalarAdapters, value.unprocessableResourceExceptionFragment)
    }
    if (value.genericExceptionFragment != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.genericExceptionFragment)
    }
    if (value.userInputExceptionFragment != null) {
      UserInputExceptionAdapter.toJson(writer, customScalarAdapters, value.userInputExceptionFragment)
    }
    if (value.unauthorizedExceptionFragment != null) {
      UnauthorizedExceptionAdapter.toJson(writer, customScalarAdapters, value.unauthorizedExceptionFragment)
    }
  }
}
