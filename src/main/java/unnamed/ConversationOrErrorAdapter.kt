package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CloseWorkspaceConversationWithCallIdMutation.CloseGarrotiaWorkspaceConversationByCallID

public object ConversationOrErrorAdapter : Adapter<CloseGarrotiaWorkspaceConversationByCallID> {
  public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CloseGarrotiaWorkspaceConversationByCallID {
    var workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment? = null
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
    var unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment? = null
    var userInputExceptionFragment: UserInputExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null

    var __typename: String? = null
    // Only __typename is read here; the loop stops at the first name that is not in
    // RESPONSE_NAMES.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without __typename cannot be matched to any fragment, so it throws instead of
    // returning an empty result.
    val typename = __typename ?: throw IllegalStateException("__typename was not found")

    // Each check runs independently, so a typename that matches several conditions fills several
    // fragments, and any fragment whose condition fails stays null.
    if (possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.variables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // rewind moves the reader back to the start of the object, so the fragment adapter sees
      // every field, including __typename and any fields the loop above skipped past.
      reader.rewind()
      workspaceConversationWithUnreadFragment =
          WorkspaceConversationWithUnreadFragmentImpl.UnreadEngagementsAdapter.fromJson(reader,
          customScalarAdapters)
    }

    if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.variables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment =
          ResourceNotFoundExceptionFragmentImpl.ErrorAdapter3.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UnprocessableResourceException").evaluate(customScalarAdapters.variables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unprocessableResourceExceptionFragment =
          UnprocessableResourceExceptionFragmentImpl.ErrorAdapter4.fromJson(reader,
          customScalarAdapters)
    }

    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.variables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment =
          UserInputExceptionFragmentImpl.ErrorAdapter5.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("GenericException").evaluate(customScalarAdapters.variables,
        typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment =
          GenericExceptionFragmentImpl.GenericExceptionAdapter.fromJson(reader,
          customScalarAdapters)
    }

    return CloseGarrotiaWorkspaceConversationByCallID(
      typename = typename,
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
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Each non-null fragment writes its fields into the same object right after __typename, while
    // null fragments write nothing, mirroring how fromJson filled them.
    if (value.workspaceConversationWithUnreadFragment != null) {
      WorkspaceConversationWithUnreadFragmentImpl.UnreadEngagementsAdapter.toJson(writer,
          customScalarAdapters, value.workspaceConversationWithUnreadFragment)
    }
    if (value.resourceNotFoundExceptionFragment != null) {
      ResourceNotFoundExceptionFragmentImpl.ErrorAdapter3.toJson(writer, customScalarAdapters,
          value.resourceNotFoundExceptionFragment)
    }
    if (value.unprocessableResourceExceptionFragment != null) {
      UnprocessableResourceExceptionFragmentImpl.ErrorAdapter4.toJson(writer, customScalarAdapters,
          value.unprocessableResourceExceptionFragment)
    }
    if (value.userInputExceptionFragment != null) {
      UserInputExceptionFragmentImpl.ErrorAdapter5.toJson(writer, customScalarAdapters,
          value.userInputExceptionFragment)
    }
    if (value.genericExceptionFragment != null) {
      GenericExceptionFragmentImpl.GenericExceptionAdapter.toJson(writer, customScalarAdapters,
          value.genericExceptionFragment)
    }
  }
}
