/*
 * Reads the SearchContactsByPhoneNumbers data by hand. Each contactsByPhoneNumbers object is read
 * into a field map by PhoneContactReader, and its __typename picks which of the two variants is
 * filled; the other stays null.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery

/** Reads the SearchContactsByPhoneNumbers data: the contacts found, or the input exception the API gave. */
object Data2Adapter : Adapter<SearchContactsByPhoneNumbersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsByPhoneNumbersQuery.Data {
        var result: SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers? = null
        // Loops while the next selected name is contactsByPhoneNumbers; if the field repeats, the
        // last object wins.
        while (reader.selectName(listOf("contactsByPhoneNumbers")) == 0) {
            reader.beginObject()
            val fields = PhoneContactReader.fields(reader)
            reader.endObject()
            // A map without __typename throws here, since no variant can be chosen.
            val typename = fields["__typename"] as String? ?: error("__typename was not found")
            @Suppress("UNCHECKED_CAST")
            result = SearchContactsByPhoneNumbersQuery.ContactsByPhoneNumbers(
                typename,
                if (typename == "ContactsByPhoneNumbersResult") {
                    // E.g. typename ContactsByPhoneNumbersResult fills this with each contact map
                    // turned by PhoneContactReader.contact; a missing contacts entry throws at the
                    // cast.
                    SearchContactsByPhoneNumbersQuery.OnContactsByPhoneNumbersResult((fields["contacts"] as List<Map<String, Any?>>).map(PhoneContactReader::contact))
                } else {
                    null
                },
                if (typename == "UserInputException") {
                    // Any other typename leaves both variants null; here code and message must
                    // both be strings or the cast throws.
                    SearchContactsByPhoneNumbersQuery.OnUserInputException(fields["code"] as String, fields["message"] as String)
                } else {
                    null
                },
            )
        }
        return SearchContactsByPhoneNumbersQuery.Data(result ?: missingField(reader, "contactsByPhoneNumbers"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchContactsByPhoneNumbersQuery.Data) {
        writer.name("contactsByPhoneNumbers").beginObject().name("__typename").value(value.contactsByPhoneNumbers.__typename).endObject()
    }
}
