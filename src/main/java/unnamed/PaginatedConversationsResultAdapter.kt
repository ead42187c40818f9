/*
 * Reads and writes the result of the workspace conversations query, which is a paginated
 * conversation list or one of three exception types, chosen by __typename. fromJson first reads
 * only __typename. Then, for each type check that matches, it rewinds the reader and lets that
 * fragment's adapter parse the same object again. toJson writes __typename and then the fields of
 * every non-null fragment.
 */
package unnamed

import com.garrotia.api.graphql.GetWorkspaceConversationsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object PaginatedConversationsResultAdapter : Adapter<GetWorkspaceConversationsQuery.GetGarrotiaWorkspaceConversations> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWorkspaceConversationsQuery.GetGarrotiaWorkspaceConversations {
    var __typename: String? = null

    // Only index 0 (__typename) is consumed; any other selectName result ends the loop.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename fails here with IllegalStateException, because every type
    // check below needs it.
    check(__typename != null) {
      "__typename was not found"
    }

    var onPaginatedConversations: GetWorkspaceConversationsQuery.OnPaginatedConversations? = null
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null
    var userInputExceptionFragment: UserInputExceptionFragment? = null

    // Each check runs on its own, so more than one fragment can be filled if type conditions
    // overlap. The rewind is needed because the loop above has already consumed fields of this
    // object.
    if (possibleTypes("PaginatedConversations").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onPaginatedConversations = OnPaginatedConversationsAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    // Fragments whose checks did not match stay null.
    return GetWorkspaceConversationsQuery.GetGarrotiaWorkspaceConversations(
        __typename = __typename,
        onPaginatedConversations = onPaginatedConversations,
        resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
        genericExceptionFragment = genericExceptionFragment,
        userInputExceptionFragment = userInputExceptionFragment
    )
  }

  /**
   * Writes names only, with no beginObject or endObject, so it must run inside an object the
   * caller has already opened; fragment adapters write to the same writer after __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: GetWorkspaceConversationsQuery.GetGarrotiaWorkspaceConversations) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onPaginatedConversations != null) {
      OnPaginatedConversationsAdapter.toJson(writer, customScalarAdapters, value.onPaginatedConversations)
    }
    if (value.resourceNotFoundExceptionFragment != null) {
      ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, value.resourceNotFoundExceptionFragment)
    }
    if (value.genericExceptionFragment != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.genericExceptionFragment)
    }
    if (value.userInputExceptionFragment != null) {
      UserInputExceptionAdapter.toJson(writer, customScalarAdapters, value.userInputExceptionFragment)
    }
  }

  /**
   * The order gives the index selectName returns, so __typename is 0.
   */
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )
}
