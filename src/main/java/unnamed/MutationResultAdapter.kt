/*
 * Converts the mark-as-unread mutation result between JSON and MarkWorkspaceConversationAsUnread.
 * Reading first scans for __typename, then, for each of three type conditions that match it,
 * rewinds and reparses the same object with that fragment's adapter, leaving unmatched fragments
 * null. Writing emits __typename and then the fields of each non-null fragment into the same
 * object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.MarkWorkspaceConversationAsUnreadMutation.MarkWorkspaceConversationAsUnread
import com.apollographql.apollo.api.json.JsonReader

object MutationResultAdapter : W2<MarkWorkspaceConversationAsUnread> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(
    reader: JsonReader,
    customScalarAdapters: CY,
  ): MarkWorkspaceConversationAsUnread {
    var __typename: String? = null

    var booleanResultFragment: BooleanResultFragment? = null
    var resourceNotFoundExceptionFragment: ResourceNotFoundExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null

    // Only __typename is read here; the loop ends at the first B1 result other than 0, leaving the
    // other fields for the fragment adapters.
    loop@ while (true) {
      when (reader.B1(RESPONSE_NAMES)) {
        0 -> __typename = NonNullStringAdapter.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without __typename no type condition can be tested, so reading fails with
    // IllegalStateException.
    check(__typename != null) {
      "__typename was not found"
    }

    // The three checks are independent, not else-if, so a typename matching several conditions
    // fills several fragments, and one matching none yields only __typename.
    if (TypeConditions.c(
        TypeConditions.f("BooleanResult"),
        customScalarAdapters.c,
        __typename,
        customScalarAdapters.d,
        null,
      )
    ) {
      // Rewinding lets the fragment adapter read every field from the start of the object,
      // including those skipped above.
      reader.rewind()
      booleanResultFragment = BooleanResultFragmentImpl.b(reader, customScalarAdapters)
    }

    if (TypeConditions.c(
        TypeConditions.f("ResourceNotFoundException"),
        customScalarAdapters.c,
        __typename,
        customScalarAdapters.d,
        null,
      )
    ) {
      reader.rewind()
      resourceNotFoundExceptionFragment = ResourceNotFoundAdapter.b(reader, customScalarAdapters)
    }

    if (TypeConditions.c(
        TypeConditions.f("GenericException"),
        customScalarAdapters.c,
        __typename,
        customScalarAdapters.d,
        null,
      )
    ) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.b(reader, customScalarAdapters)
    }

    return MarkWorkspaceConversationAsUnread(
      __typename = __typename,
      booleanResultFragment = booleanResultFragment,
      resourceNotFoundExceptionFragment = resourceNotFoundExceptionFragment,
      genericExceptionFragment = genericExceptionFragment,
    )
  }

  override fun a(
    writer: JsonWriter,
    customScalarAdapters: CY,
    value: MarkWorkspaceConversationAsUnread,
  ) {
    writer.name("__typename")
    NonNullStringAdapter.a(writer, customScalarAdapters, value.__typename)
    value.booleanResultFragment?.let { booleanResultFragment ->
      BooleanResultFragmentImpl.a(writer, customScalarAdapters, booleanResultFragment)
    }
    value.resourceNotFoundExceptionFragment?.let { resourceNotFoundExceptionFragment ->
      ResourceNotFoundAdapter.a(writer, customScalarAdapters, resourceNotFoundExceptionFragment)
    }
    value.genericExceptionFragment?.let { genericExceptionFragment ->
      GenericExceptionAdapter.a(writer, customScalarAdapters, genericExceptionFragment)
    }
  }
}
