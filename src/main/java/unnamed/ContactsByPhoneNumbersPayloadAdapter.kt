/*
 * Converts the ContactsByPhoneNumbers response object to and from JSON. Reading first finds
 * __typename, then rewinds once for each type condition that the typename matches and lets that
 * condition's adapter parse the same object. Writing puts __typename first, then lets each
 * non-null part write its fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.apollographql.apollo.api.json.JsonReader

object ContactsByPhoneNumbersPayloadAdapter : Adapter<SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers) {
        writer.name("__typename")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.contactsResult != null) {
            // No field name is written first, so the part's fields are merged into the current
            // object.
            ContactsResultAdapter.toJson(writer, customScalarAdapters, value.contactsResult)
        }
        if (value.inputException != null) {
            UserInputExceptionAdapter.toJson(writer, customScalarAdapters, value.inputException)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers {
        var __typename: String? = null
        // selectName returns the index within RESPONSE_NAMES for a known key. Any other result
        // ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If __typename is absent, check throws IllegalStateException with this message.
        check(__typename != null) {
            "__typename was not found"
        }

        var contactsResult = if (typeSet("ContactsByPhoneNumbersResult").matches(customScalarAdapters.schema, __typename, customScalarAdapters.variables, null)) {
            // Rewinding lets the adapter read the object from its first field, including fields
            // skipped above. Both parts are filled if the typename matches both conditions.
            reader.rewind()
            ContactsResultAdapter.fromJson(reader, customScalarAdapters)
        } else null
        var inputException = if (typeSet("UserInputException").matches(customScalarAdapters.schema, __typename, customScalarAdapters.variables, null)) {
            reader.rewind()
            UserInputExceptionAdapter.fromJson(reader, customScalarAdapters)
        } else null
        return SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers(
            __typename = __typename,
            contactsResult = contactsResult,
            inputException = inputException
        )
    }

    /**
     * The index of each entry is the value matched in the when above.
     */
    val RESPONSE_NAMES = listOf("__typename")
}
