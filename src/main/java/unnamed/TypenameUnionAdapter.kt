/*
 * Reads and writes the result of the unassign-workspace-conversation mutation, a union whose
 * concrete shape is chosen by __typename. fromJson first scans only for __typename. Then, for each
 * of four type conditions that the typename satisfies, it rewinds the reader and lets that
 * fragment's adapter parse the whole object again. Fragments whose condition fails stay null.
 * toJson writes __typename and then the fields of each present fragment into the same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.UnassignWorkspaceConversationMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER",  "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantExplicitType", "RemoveRedundantQualifierName")
object TypenameUnionAdapter: Adapter<UnassignWorkspaceConversationMutation.UnassignWorkspaceConversation> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnassignWorkspaceConversationMutation.UnassignWorkspaceConversation {
    var typename: String? = null
    // The loop ends as soon as selectName returns anything other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
      }
    }
    // Without __typename no fragment can be chosen, so parsing fails with IllegalStateException.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }
    var workspaceConversationWithUnreadFragment: WorkspaceConversationWithUnreadFragment? = null
  // Each condition is tested on its own, so a typename that matches several conditions fills
  // several fragments.
  if (possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      // rewind returns the reader to the start of the current object. The fragment adapter then
      // sees every field, including those already passed while looking for __typename.
      reader.rewind()
      workspaceConversationWithUnreadFragment = UnreadEngagementsAdapter.fromJson(reader, customScalarAdapters)
    }
    var genericExceptionFragment: GenericExceptionFragment? = null
  if (possibleTypes("GenericException").evaluate(customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    var userInputExceptionFragment: UserInputExceptionFragment? = null
  if (possibleTypes("UserInputException").evaluate(customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
  if (possibleTypes("ResourceNotFoundException").evaluate(customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }
    return UnassignWorkspaceConversationMutation.UnassignWorkspaceConversation(
      __typename = typename,
    workspaceConversationWithUnreadFragment = workspaceConversationWithUnreadFragment,
    genericExceptionFragment = genericExceptionFragment,
    userInputExceptionFragment = userInputExceptionFragment,
    resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment
    )
  }

    /**
     * There is no beginObject or endObject here, so the caller frames the object. Each fragment
     * writes its fields beside __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnassignWorkspaceConversationMutation.UnassignWorkspaceConversation) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  value.workspaceConversationWithUnreadFragment?.let { UnreadEngagementsAdapter.toJson(writer, customScalarAdapters, it) }
  value.genericExceptionFragment?.let { GenericExceptionAdapter.toJson(writer, customScalarAdapters, it) }
  value.userInputExceptionFragment?.let { UserInputExceptionAdapter.toJson(writer, customScalarAdapters, it) }
  value.resourceNotFoundExceptionFragment?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
  }

}
