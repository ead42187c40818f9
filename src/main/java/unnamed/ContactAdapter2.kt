/*
 * Reads and writes a HeaderContactState as JSON, one field at a time. fromJson loops over the
 * names matched against FIELD_NAMES and decodes each value into a local variable. It then builds
 * the state, sending any required field that is still null to MissingFields. toJson writes all
 * eight names in the same order, even when a value is null. Neither method opens or closes the
 * JSON object, so the adapter relies on a wrapper such as Adapters.obj, as used here for
 * ExternalSourceAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ContactAdapter2 : JsonAdapter<HeaderContactState> {
    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * below depend on this exact order.
     */
    val FIELD_NAMES = listOf("fullName", "mainPhoneNumber", "secondaryPhoneNumbers", "avatarUrl", "emails", "note", "companyName", "extracts")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HeaderContactState {
        var fullName: String? = null
        var mainPhoneNumber: String? = null
        var secondaryPhoneNumbers: List<String>? = null
        var avatarUrl: String? = null
        var emails: List<String>? = null
        var note: String? = null
        var companyName: String? = null
        var extracts: List<ExternalSource>? = null
        // Any index outside 0..7 ends the loop; a field that appears twice keeps its last value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> fullName = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> mainPhoneNumber = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secondaryPhoneNumbers = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
                // avatarUrl, note and companyName use the nullable adapter, so they remain
                // optional in the result.
                3 -> avatarUrl = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> emails = Adapters.list(Adapters.NonNullStringAdapter).fromJson(reader, customScalarAdapters)
                5 -> note = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> companyName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // Each element of extracts is a nested object decoded by ExternalSourceAdapter
                // inside an object wrapper.
                7 -> extracts = Adapters.list(Adapters.obj(ExternalSourceAdapter)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Five fields are required. For example, a payload with no emails goes to
        // MissingFields.inputTypeError with "emails", even if every other field is present.
        return HeaderContactState(
            fullName = fullName ?: MissingFields.inputTypeError(reader, "fullName"),
            mainPhoneNumber = mainPhoneNumber ?: MissingFields.inputTypeError(reader, "mainPhoneNumber"),
            secondaryPhoneNumbers = secondaryPhoneNumbers ?: MissingFields.inputTypeError(reader, "secondaryPhoneNumbers"),
            avatarUrl = avatarUrl,
            emails = emails ?: MissingFields.inputTypeError(reader, "emails"),
            note = note,
            companyName = companyName,
            extracts = extracts ?: MissingFields.inputTypeError(reader, "extracts"),
        )
    }

    /**
     * The fields are written in the same order as FIELD_NAMES, and no null check is made before
     * any value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HeaderContactState) {
        writer.name("fullName")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("mainPhoneNumber")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.mainPhoneNumber)
        writer.name("secondaryPhoneNumbers")
        Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.secondaryPhoneNumbers)
        writer.name("avatarUrl")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
        writer.name("emails")
        Adapters.list(Adapters.NonNullStringAdapter).toJson(writer, customScalarAdapters, value.emails)
        writer.name("note")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("companyName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyName)
        writer.name("extracts")
        Adapters.list(Adapters.obj(ExternalSourceAdapter)).toJson(writer, customScalarAdapters, value.extracts)
    }
}
