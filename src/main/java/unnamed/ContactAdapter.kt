/*
 * Reads and writes one contact from the SearchContactsByPhoneNumbersQuery response as JSON through
 * Apollo adapters. fromJson stores each of the eight fields in a local variable as it arrives, in
 * whatever order the JSON gives them. It then checks the required fields and builds the Contact.
 * toJson writes the same eight fields back in a fixed order. List fields go through Adapters.list,
 * and each extracts element is an object handled by ExternalLinkAdapter. Five fields are required,
 * while note, avatarUrl and companyName may be null or absent.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SearchContactsByPhoneNumbersQuery
import com.apollographql.apollo.api.json.JsonReader

internal object ContactAdapter : Adapter<SearchContactsByPhoneNumbersQuery.Contact> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsByPhoneNumbersQuery.Contact {
        // Every variable starts as null, so after the loop a field that never appeared can be told
        // apart from one that was read.
        var searchContactsByPhoneNumbersQuery_Contact_fullName: String? = null
        var searchContactsByPhoneNumbersQuery_Contact_emails: List<String>? = null
        var searchContactsByPhoneNumbersQuery_Contact_mainPhoneNumber: String? = null
        var searchContactsByPhoneNumbersQuery_Contact_secondaryPhoneNumbers: List<String>? = null
        var searchContactsByPhoneNumbersQuery_Contact_note: String? = null
        var searchContactsByPhoneNumbersQuery_Contact_avatarUrl: String? = null
        var searchContactsByPhoneNumbersQuery_Contact_companyName: String? = null
        var searchContactsByPhoneNumbersQuery_Contact_extracts: List<SearchContactsByPhoneNumbersQuery.Extract>? = null
        while (true) {
            // selectName gives the index of the next known name, skips unknown ones and returns a
            // negative value at the end of the object, which breaks the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> searchContactsByPhoneNumbersQuery_Contact_fullName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> searchContactsByPhoneNumbersQuery_Contact_emails = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
                2 -> searchContactsByPhoneNumbersQuery_Contact_mainPhoneNumber = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> searchContactsByPhoneNumbersQuery_Contact_secondaryPhoneNumbers = Adapters.list(Adapters.StringAdapter).fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null, whereas StringAdapter, used for the
                // required fields, does not.
                4 -> searchContactsByPhoneNumbersQuery_Contact_note = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> searchContactsByPhoneNumbersQuery_Contact_avatarUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> searchContactsByPhoneNumbersQuery_Contact_companyName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is read as a nested object by ExternalLinkAdapter.
                7 -> searchContactsByPhoneNumbersQuery_Contact_extracts = Adapters.list(Adapters.obj(ExternalLinkAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only the five required fields are checked, and missingField never returns. For example,
        // {"fullName":"A","emails":[]} stops at the mainPhoneNumber check, with an error naming
        // that field.
        if (searchContactsByPhoneNumbersQuery_Contact_fullName == null) {
            missingField(reader, "fullName")
        }
        if (searchContactsByPhoneNumbersQuery_Contact_emails == null) {
            missingField(reader, "emails")
        }
        if (searchContactsByPhoneNumbersQuery_Contact_mainPhoneNumber == null) {
            missingField(reader, "mainPhoneNumber")
        }
        if (searchContactsByPhoneNumbersQuery_Contact_secondaryPhoneNumbers == null) {
            missingField(reader, "secondaryPhoneNumbers")
        }
        if (searchContactsByPhoneNumbersQuery_Contact_extracts == null) {
            missingField(reader, "extracts")
        }
        // The !! assertions cannot fail, because each null required field has already raised an
        // error above. The optional fields pass through as read, so an absent note becomes null.
        return SearchContactsByPhoneNumbersQuery.Contact(
            fullName = searchContactsByPhoneNumbersQuery_Contact_fullName!!,
            emails = searchContactsByPhoneNumbersQuery_Contact_emails!!,
            mainPhoneNumber = searchContactsByPhoneNumbersQuery_Contact_mainPhoneNumber!!,
            secondaryPhoneNumbers = searchContactsByPhoneNumbersQuery_Contact_secondaryPhoneNumbers!!,
            note = searchContactsByPhoneNumbersQuery_Contact_note,
            avatarUrl = searchContactsByPhoneNumbersQuery_Contact_avatarUrl,
            companyName = searchContactsByPhoneNumbersQuery_Contact_companyName,
            extracts = searchContactsByPhoneNumbersQuery_Contact_extracts!!
        )
    }

    /**
     * Field names are written without opening an object, so the caller must already have begun
     * one. Null optional fields are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchContactsByPhoneNumbersQuery.Contact) {
        writer.name("fullName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("emails")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.emails)
        writer.name("mainPhoneNumber")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)
        writer.name("secondaryPhoneNumbers")
        Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)
        writer.name("note")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("avatarUrl")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
        writer.name("companyName")
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
        writer.name("extracts")
        Adapters.list(Adapters.obj(ExternalLinkAdapter)).toJson(writer, customScalarAdapters, value.extracts)
    }

    /**
     * Order must match the when branches in fromJson: index 4 is note, so reordering only this
     * list would put values into the wrong variables.
     */
    private val RESPONSE_NAMES = listOf("fullName", "emails", "mainPhoneNumber", "secondaryPhoneNumbers", "note", "avatarUrl", "companyName", "extracts")
}
