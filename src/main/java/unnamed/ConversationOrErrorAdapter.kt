/*
 * Reads and writes the result of closing a workspace conversation by call ID, which is either the
 * conversation or one of several error types. fromJson first scans the object for __typename. For
 * each type whose possibleTypes check matches, it rewinds the reader and lets that fragment's
 * adapter read the same object again. The result keeps the typename plus one nullable field per
 * fragment, so callers tell the concrete type by which field is non-null. toJson writes __typename
 * and then hands each non-null fragment to its adapter, which writes into the same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation.CloseGarrotiaWorkspaceConversationByCallID

public object ConversationOrErrorAdapter : Adapter<CloseGarrotiaWorkspaceConversationByCallID> {
  /**
   * Only __typename is selected here. All other fields are read later by the fragment adapters
   * after a rewind.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CloseGarrotiaWorkspaceConversationByCallID {
    // Each fragment stays null unless its type check below matches the typename.
    var workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment? = null
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
    var unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment? = null
    var userInputExceptionFragment: UserInputExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null

    var __typename: String? = null
    // The loop ends as soon as selectName returns anything other than 0, the index of __typename
    // in RESPONSE_NAMES.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no fragment can be chosen, so parsing fails with IllegalStateException.
    val typename = __typename ?: throw IllegalStateException("__typename was not found")

    // The checks are separate ifs, not else-if, so every matching fragment is read. falseVariables
    // and the deferred fragment identifiers are passed into each evaluation.
    if (possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.falseVariables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // rewind returns the reader to the start of the object, so the fragment adapter sees every
      // field, including those the typename scan passed over.
      reader.rewind()
      workspaceConversationWithUnreadFragment =
          WorkspaceConversationWithUnreadFragmentAdapter.fromJson(reader,
          customScalarAdapters)
    }

    if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.falseVariables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment =
          ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UnprocessableResourceException").evaluate(customScalarAdapters.falseVariables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unprocessableResourceExceptionFragment =
          UnprocessableResourceExceptionFragmentAdapter.fromJson(reader,
          customScalarAdapters)
    }

    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.falseVariables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment =
          UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment =
          GenericExceptionAdapter.fromJson(reader,
          customScalarAdapters)
    }

    // Example: a typename of UserInputException matches only that check, so
    // userInputExceptionFragment is set and the other four fragments are null.
    return CloseGarrotiaWorkspaceConversationByCallID(
      __typename = typename,
      workspaceConversationWithUnreadFragment = workspaceConversationWithUnreadFragment,
      resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
      unprocessableResourceExceptionFragment = unprocessableResourceExceptionFragment,
      userInputExceptionFragment = userInputExceptionFragment,
      genericExceptionFragment = genericExceptionFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CloseGarrotiaWorkspaceConversationByCallID,
  ) {
    // No beginObject or endObject is called here, so the caller opens and closes the object. The
    // fragment adapters then add their fields to that same object.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.workspaceConversationWithUnreadFragment != null) {
      WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer,
          customScalarAdapters, value.workspaceConversationWithUnreadFragment)
    }
    if (value.resourceNotFoundExceptionFragment != null) {
      ResourceNotFoundAdapter.toJson(writer, customScalarAdapters,
          value.resourceNotFoundExceptionFragment)
    }
    if (value.unprocessableResourceExceptionFragment != null) {
      UnprocessableResourceExceptionFragmentAdapter.toJson(writer, customScalarAdapters,
          value.unprocessableResourceExceptionFragment)
    }
    if (value.userInputExceptionFragment != null) {
      UserInputExceptionAdapter.toJson(writer, customScalarAdapters,
          value.userInputExceptionFragment)
    }
    if (value.genericExceptionFragment != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters,
          value.genericExceptionFragment)
    }
  }
}
