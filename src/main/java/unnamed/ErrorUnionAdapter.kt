/*
 * Converts the conversation-lookup result of GetConversationCustomerServiceWindowClosingTimeQuery
 * between JSON and GarrotiaWorkspaceConversationByLineIdAndPhoneNumber, which holds a __typename
 * plus five nullable fragments: the workspace conversation and four exception kinds. fromJson
 * reads __typename first. Then, for each fragment whose possibleTypes check matches that name, it
 * rewinds the reader and lets that fragment's adapter parse the same object from its start;
 * fragments that do not match stay null. toJson writes __typename and lets each non-null fragment
 * adapter add its fields to the same object, mirroring the read.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.GarrotiaWorkspaceConversationByLineIdAndPhoneNumber
import com.garrotia.api.graphql.GetConversationCustomerServiceWindowClosingTimeQuery.OnGarrotiaWorkspaceConversation
import com.apollographql.apollo.api.json.JsonReader

internal object ErrorUnionAdapter : Adapter<GarrotiaWorkspaceConversationByLineIdAndPhoneNumber> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarrotiaWorkspaceConversationByLineIdAndPhoneNumber {
    var __typename: String? = null

    // The loop ends at the first name other than __typename, so __typename must come before other
    // fields. Otherwise it stays null and checkNotNull below throws IllegalStateException.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(__typename) { "__typename was not found" }

    var onGarrotiaWorkspaceConversation: OnGarrotiaWorkspaceConversation? = null
    var unprocessableResourceExceptionFragment: UnprocessableResourceExceptionFragment? = null
    var genericExceptionFragment: GenericExceptionFragment? = null
    var userInputExceptionFragment: UserInputExceptionFragment? = null
    var unauthorizedExceptionFragment: UnauthorizedExceptionFragment? = null
    // The tests are separate ifs, not else-ifs, so every type name is tested. Each test also
    // receives the false variables and deferred fragment identifiers from customScalarAdapters
    // alongside the type name.
    if (possibleTypes("GarrotiaWorkspaceConversation").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // reader.rewind() precedes every fragment read, so keep it paired with each adapter call.
      reader.rewind()
      // Conversation fields are parsed by FileMetadataAdapter, the same adapter toJson writes them
      // with.
      onGarrotiaWorkspaceConversation = FileMetadataAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UnprocessableResourceException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unprocessableResourceExceptionFragment = UnprocessableResourceExceptionFragmentAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      genericExceptionFragment = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      userInputExceptionFragment = UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    if (possibleTypes("UnauthorizedException").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      unauthorizedExceptionFragment = UnauthorizedExceptionAdapter.fromJson(reader, customScalarAdapters)
    }
    // __typename is stored with the fragments so toJson can write it back first.
    return GarrotiaWorkspaceConversationByLineIdAndPhoneNumber(
      __typename = __typename,
      onGarrotiaWorkspaceConversation = onGarrotiaWorkspaceConversation,
      unprocessableResourceExceptionFragment = unprocessableResourceExceptionFragment,
      genericExceptionFragment = genericExceptionFragment,
      userInputExceptionFragment = userInputExceptionFragment,
      unauthorizedExceptionFragment = unauthorizedExceptionFragment
    )
  }

  /**
   * No beginObject or endObject is called here, so the writer must already be inside an object.
   * __typename goes first, then each non-null fragment adapter adds its fields beside it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarrotiaWorkspaceConversationByLineIdAndPhoneNumber) {
    writer.name("__typename")
    Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onGarrotiaWorkspaceConversation != null) {
      FileMetadataAdapter.toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceConversation)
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
