/*
 * Converts the polymorphic conversation-or-error result of BranchOutAgentConversationMutation
 * between JSON and its model. fromJson first reads only __typename. Then, for each of five type
 * names that matches, it rewinds the reader and lets that fragment's adapter parse the whole
 * object again. The model keeps the type name plus one nullable field per fragment. toJson writes
 * the type name and then every fragment that is present.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BranchOutAgentConversationMutation
import com.apollographql.apollo.api.json.JsonReader

public object ConversationOrErrorAdapter2 : Adapter<BranchOutAgentConversationMutation.BranchOutAgentWorkspaceConversation> {
  /**
   * Only __typename is selected here; every other field is left for the fragment adapters after a
   * rewind.
   */
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BranchOutAgentConversationMutation.BranchOutAgentWorkspaceConversation {
    var __typename: String? = null
    // The loop ends at the first name that is not __typename, so __typename must be the object's
    // first field for it to be read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException, since without it no fragment can be
    // chosen.
    checkNotNull(__typename) {
      "__typename was not found"
    }

    var workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment? = null
    // Each test compares __typename with one type name, so for a given response at most one
    // fragment is filled, and an unknown __typename leaves all five null.
    if (possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Rewinding returns to the start of the object, because the fragment adapter reads all of
      // its fields, including ones the typename loop consumed or skipped.
      reader.rewind()
      workspaceConversationWithUnreadFragment = WorkspaceConversationWithUnreadFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    var genericExceptionFragment: GenericExceptionFragment? = null
    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    var userInputExceptionFragment: UserInputExceptionFragment? = null
    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
    if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }

    var unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment? = null
    if (possibleTypes("UnprocessableResourceException").evaluate(customScalarAdapters.falseVariables,
        __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unprocessableResourceExceptionFragment = UnprocessableResourceExceptionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    return BranchOutAgentConversationMutation.BranchOutAgentWorkspaceConversation(
      typename = __typename,
      workspaceConversationWithUnreadFragment = workspaceConversationWithUnreadFragment,
      genericExceptionFragment = genericExceptionFragment,
      userInputExceptionFragment = userInputExceptionFragment,
      resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
      unprocessableResourceExceptionFragment = unprocessableResourceExceptionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
      BranchOutAgentConversationMutation.BranchOutAgentWorkspaceConversation) {
    // __typename is written first, matching the order fromJson needs in order to read it back.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Absent fragments write nothing; present ones add their fields through their own adapters, in
    // the same order fromJson tests the type names.
    value.workspaceConversationWithUnreadFragment?.let {
      WorkspaceConversationWithUnreadFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.genericExceptionFragment?.let {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.userInputExceptionFragment?.let {
      UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.resourceNotFoundExceptionFragment?.let {
      ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it)
    }
    value.unprocessableResourceExceptionFragment?.let {
      UnprocessableResourceExceptionFragmentAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
