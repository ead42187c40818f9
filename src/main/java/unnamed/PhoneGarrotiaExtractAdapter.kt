/*
 * Converts the OnPhoneGarrotiaExtract GraphQL fragment to and from JSON. Reading stores each of
 * nine fields in a nullable local, chosen by its index in RESPONSE_KEYS. It then builds the object
 * and fails through missingField when a required field never arrived. Writing emits all nine
 * fields in RESPONSE_KEYS order. Both directions must agree with RESPONSE_KEYS, so a new field
 * needs a key, a read branch and a write call.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.garrotia.api.graphql.GetContactExtractQuery.OnPhoneGarrotiaExtract

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object PhoneGarrotiaExtractAdapter : Adapter<OnPhoneGarrotiaExtract> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnPhoneGarrotiaExtract {
        // Locals start as null so absence can be told apart after the loop; a field seen twice
        // keeps its last value.
        var iD: String? = null
        var avatar: String? = null
        var companyName: String? = null
        var emails: List<String>? = null
        var firstName: String? = null
        var lastName: String? = null
        var mainPhoneNumber: String? = null
        var secondaryPhoneNumbers: List<String>? = null
        var note: String? = null

        // Fields may arrive in any order. Each reader.selectName result picks one field, and any
        // result from 9 upward ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // ID, firstName, lastName and mainPhoneNumber are read with NonNullStringAdapter,
                // while avatar, companyName and note use StringAdapter and stay null when absent.
                0 -> iD = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> avatar = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> companyName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // Both list fields hold non-null strings; an empty JSON array still counts as
                // present and passes the missingField check.
                3 -> emails = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
                4 -> firstName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> lastName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> mainPhoneNumber = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> secondaryPhoneNumbers = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
                8 -> note = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Example: a response without secondaryPhoneNumbers fails here through missingField,
        // whereas one without note builds with note = null.
        return OnPhoneGarrotiaExtract(
            ID = iD ?: missingField(reader, "ID"),
            avatar = avatar,
            companyName = companyName,
            emails = emails ?: missingField(reader, "emails"),
            firstName = firstName ?: missingField(reader, "firstName"),
            lastName = lastName ?: missingField(reader, "lastName"),
            mainPhoneNumber = mainPhoneNumber ?: missingField(reader, "mainPhoneNumber"),
            secondaryPhoneNumbers = secondaryPhoneNumbers ?: missingField(reader, "secondaryPhoneNumbers"),
            note = note
        )
    }

    /**
     * writer.name runs for all nine keys, including optional ones whose value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnPhoneGarrotiaExtract) {
        writer.name("ID")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.ID)

        writer.name("avatar")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.avatar)

        writer.name("companyName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyName)

        writer.name("emails")
        Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.emails)

        writer.name("firstName")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("mainPhoneNumber")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)

        writer.name("secondaryPhoneNumbers")
        Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)

        writer.name("note")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.note)
    }

    /**
     * Order matters: the fromJson branches 0 to 8 rely on these positions, so index 3 must stay
     * "emails".
     */
    @JvmField
    val RESPONSE_KEYS = listOf("ID", "avatar", "companyName", "emails", "firstName", "lastName", "mainPhoneNumber", "secondaryPhoneNumbers", "note")
}
