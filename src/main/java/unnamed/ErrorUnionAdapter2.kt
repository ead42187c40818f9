/*
 * Apollo adapter for the CreateContact result union, read by type name. fromJson first scans for
 * __typename, then rewinds the reader once for each fragment whose type condition matches and lets
 * that fragment's adapter parse the same object again. The result keeps the type name and one
 * nullable field per fragment, unmatched fragments staying null. toJson writes the type name and
 * then each present fragment into the current object.
 */
package unnamed

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.CreateContactMutation.CreateContactGarrotiaExtract
import com.garrotia.api.graphql.CreateContactMutation.CreateContactOnGenericException
import com.garrotia.api.graphql.CreateContactMutation.CreateContactOnPhoneGarrotiaExtract
import com.garrotia.api.graphql.CreateContactMutation.CreateContactOnUserInputException

internal object ErrorUnionAdapter2: Adapter<CreateContactGarrotiaExtract> {
  /**
   * Only __typename is selected in the first pass; all other fields are left for the fragment
   * adapters.
   */
  private val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateContactGarrotiaExtract {
    var typename: String? = null
    // Stops at the first selectName result other than 0, since only one name is being looked for.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // With no type name the fragments cannot be chosen, so parsing fails here instead of returning
    // an empty union.
    typename ?: throw IllegalStateException("__typename was not found")
    var onPhoneGarrotiaExtract: CreateContactOnPhoneGarrotiaExtract? = null
    if (possibleTypes("PhoneGarrotiaExtract").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      // Rewinding is needed because the type name scan already consumed the object; each fragment
      // adapter must start from its beginning.
      reader.rewind()
      onPhoneGarrotiaExtract = VoicemailMessageAdapter.fromJson(reader, customScalarAdapters)
    }

    var onUserInputException: CreateContactOnUserInputException? = null
    // For example, a type name of UserInputException fills only onUserInputException, leaving the
    // other two fields null.
    if (possibleTypes("UserInputException").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onUserInputException = ErrorResponseAdapter.fromJson(reader, customScalarAdapters)
    }

    var onGenericException: CreateContactOnGenericException? = null
    if (possibleTypes("GenericException").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      onGenericException = GenericExceptionAdapter.fromJson(reader, customScalarAdapters)
    }

    return CreateContactGarrotiaExtract(
      typename = typename,
      onPhoneGarrotiaExtract = onPhoneGarrotiaExtract,
      onUserInputException = onUserInputException,
      onGenericException = onGenericException
    )
  }

  /**
   * No beginObject or endObject is written here, so the caller must already be inside the object
   * that the fragment fields join.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateContactGarrotiaExtract) {
    writer.name("__typename")
    NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.onPhoneGarrotiaExtract != null) {
      VoicemailMessageAdapter.toJson(writer, customScalarAdapters, value.onPhoneGarrotiaExtract)
    }
    if (value.onUserInputException != null) {
      ErrorResponseAdapter.toJson(writer, customScalarAdapters, value.onUserInputException)
    }
    if (value.onGenericException != null) {
      GenericExceptionAdapter.toJson(writer, customScalarAdapters, value.onGenericException)
    }
  }
}
