/*
 * Reads and writes a SearchContactsQuery.Item, a contact search result with names, emails, phone
 * numbers, optional details and a list of extracts. fromJson stores each recognised field as it
 * arrives, in any order, stops when selectName finds no match, then requires five fields and
 * leaves three optional. toJson writes all eight names in a fixed order, delegating extracts to
 * SourceInfoAdapter.
 */
package unnamed

import com.garrotia.api.graphql.SearchContactsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import unnamed.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ItemAdapter : Adapter<SearchContactsQuery.Item> {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 7
     * must follow the same order; a new field needs both a name here and a matching branch.
     */
    val fieldNames = listOf("fullName", "emails", "mainPhoneNumber", "secondaryPhoneNumbers", "note", "avatarUrl", "companyName", "extracts")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchContactsQuery.Item {
        var fullName: String? = null
        var emails: List<String>? = null
        var mainPhoneNumber: String? = null
        var secondaryPhoneNumbers: List<String>? = null
        var note: String? = null
        var avatarUrl: String? = null
        var companyName: String? = null
        var extracts: List<SearchContactsQuery.Extract>? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> emails = StringAdapter.list().fromJson(reader, customScalarAdapters)
                2 -> mainPhoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> secondaryPhoneNumbers = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // note, avatarUrl and companyName use the nullable adapter and are not checked
                // afterwards, so each may be absent or null and reaches the result as null.
                4 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Each element of extracts is read as an object through SourceInfoAdapter.
                7 -> extracts = SourceInfoAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The required fields are checked in declaration order and missingField throws on the
        // first null one, so an item lacking both emails and extracts fails on emails.
        if (fullName == null) {
            missingField(reader, "fullName")
        }
        if (emails == null) {
            missingField(reader, "emails")
        }
        if (mainPhoneNumber == null) {
            missingField(reader, "mainPhoneNumber")
        }
        if (secondaryPhoneNumbers == null) {
            missingField(reader, "secondaryPhoneNumbers")
        }
        if (extracts == null) {
            missingField(reader, "extracts")
        }
        return SearchContactsQuery.Item(
            fullName = fullName!!,
            emails = emails!!,
            mainPhoneNumber = mainPhoneNumber!!,
            secondaryPhoneNumbers = secondaryPhoneNumbers!!,
            note = note,
            avatarUrl = avatarUrl,
            companyName = companyName,
            extracts = extracts!!
        )
    }

    /**
     * All eight names are written, including the three nullable ones when their value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchContactsQuery.Item) {
        writer.name("fullName")
        StringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("emails")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.emails)
        writer.name("mainPhoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)
        writer.name("secondaryPhoneNumbers")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("avatarUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
        writer.name("companyName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
        writer.name("extracts")
        SourceInfoAdapter.obj().list().toJson(writer, customScalarAdapters, value.extracts)
    }
}
