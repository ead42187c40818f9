/*
 * Converts a teammate record between JSON and Kotlin. Reading loops over the object's keys and
 * reads each matched field with a nullable or non-null string adapter. Writing emits the same five
 * fields in a fixed order. teammateId, email and fullName are required, while avatarUrl and
 * extension may be null.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TeammateAdapter : JsonAdapter<NestedValue.TeammateInfo> {
    /**
     * The order matters, because selectName returns a position in this list and the when branches
     * below match on it.
     */
    val RESPONSE_NAMES: List<String> = listOf("teammateId", "avatarUrl", "email", "fullName", "extension")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NestedValue.TeammateInfo {
        var teammateId: String? = null
        var avatarUrl: String? = null
        var email: String? = null
        var fullName: String? = null
        var extension: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> teammateId = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                1 -> avatarUrl = Adapters.StringAdapter.read(reader, customScalarAdapters)
                2 -> email = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                3 -> fullName = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                4 -> extension = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Required fields are checked only after the loop, so keys may arrive in any order; a
        // missing field is reported through inputTypeError.
        if (teammateId == null) {
            JsonReaderErrors.inputTypeError(reader, "teammateId")
        }
        if (email == null) {
            JsonReaderErrors.inputTypeError(reader, "email")
        }
        if (fullName == null) {
            JsonReaderErrors.inputTypeError(reader, "fullName")
        }
        return NestedValue.TeammateInfo(teammateId, avatarUrl, email, fullName, extension)
    }

    /**
     * Emits only name-value pairs, with no object start or end, so the caller must open the
     * enclosing object. A null optional field is still written under its name.
     */
    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, `value`: NestedValue.TeammateInfo) {
        writer.name("teammateId")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.teammateId)

        writer.name("avatarUrl")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.avatarUrl)

        writer.name("email")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.email)

        writer.name("fullName")
        Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.fullName)

        writer.name("extension")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.extension)
    }

}
