/*
 * Converts the BulkReopenWorkspaceConversations result between GraphQL JSON and its model. Reading
 * first scans for __typename. Then, for each of five fragment types whose possible types match
 * that typename, it rewinds the reader and lets that fragment's adapter read the same object
 * again. Fragments that don't match stay null. Writing emits __typename and then the fields of
 * every non-null fragment into the same object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.BulkReopenWorkspaceConversationsMutation.BulkReopenWorkspaceConversations
import com.apollographql.apollo.api.json.JsonReader

public object ExceptionResultAdapter : Adapter<BulkReopenWorkspaceConversations> {
  /**
   * Only __typename is matched by name here. The fragment adapters read every other field after a
   * rewind.
   */
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BulkReopenWorkspaceConversations {
    var __typename: String? = null
    while(true) {
      // Any selectName result other than index 0 ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val typename = __typename
    // A missing __typename throws IllegalStateException, since every fragment check below needs
    // it.
    checkNotNull(typename) { "__typename was not found" }

    var booleanResultFragment: BooleanResultFragment? = null
    // evaluate tests the typename against BooleanResult's possible types, and also uses the false
    // variables and deferred fragment identifiers from customScalarAdapters. If nothing matches,
    // the fragment stays null.
    if(evaluate(possibleTypes("BooleanResult"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Every matching branch calls reader.rewind() before its adapter reads; keep this pairing when
      // adding a fragment branch.
      reader.rewind()
      booleanResultFragment = BooleanResultFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    // Each fragment is tested on its own, so one typename fills several fragments if it appears in
    // several possible-type sets.
    var resourceNotFoundExceptionFragment: ResourceNotFoundException? = null
    if(evaluate(possibleTypes("ResourceNotFoundException"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      resourceNotFoundExceptionFragment =
          ResourceNotFoundAdapter.fromJson(reader, customScalarAdapters)
    }

    var userInputExceptionFragment: UserInputException? = null
    if(evaluate(possibleTypes("UserInputException"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    var genericExceptionFragment: GenericExceptionFragment? = null
    if(evaluate(possibleTypes("GenericException"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    var unauthorizedExceptionFragment: UnauthorizedExceptionFragment? = null
    if(evaluate(possibleTypes("UnauthorizedException"), customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unauthorizedExceptionFragment = UnauthorizedExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    // The arguments are positional, so their order has to follow the constructor's parameter
    // order.
    return BulkReopenWorkspaceConversations(
      typename,
      booleanResultFragment,
resourceNotFoundExceptionFragment,
userInputExceptionFragment,
genericExceptionFragment,
unauthorizedExceptionFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BulkReopenWorkspaceConversations,
  ) {
    // No beginObject or endObject is written here, so the caller frames the object and the
    // fragments' fields land next to __typename.
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // A null fragment writes nothing, which mirrors a branch that did not match when reading.
    if(value.booleanResultFragment != null) {
          BooleanResultFragmentAdapter.toJson(writer, customScalarAdapters,
              value.booleanResultFragment)
        }
    if(value.resourceNotFoundExceptionFragment != null) {
          ResourceNotFoundAdapter.toJson(writer, customScalarAdapters,
              value.resourceNotFoundExceptionFragment)
        }
    if(value.userInputExceptionFragment != null) {
          UserInputExceptionAdapter.toJson(writer, customScalarAdapters,
              value.userInputExceptionFragment)
        }
    if(value.genericExceptionFragment != null) {
          GenericExceptionAdapter.toJson(writer, customScalarAdapters,
              value.genericExceptionFragment)
        }
    if(value.unauthorizedExceptionFragment != null) {
          UnauthorizedExceptionAdapter.toJson(writer, customScalarAdapters,
              value.unauthorizedExceptionFragment)
        }
  }
}
