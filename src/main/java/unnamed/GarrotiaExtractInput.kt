/*
 * Holds a new contact's fields and writes them as JSON name-value pairs into an object the caller
 * has already opened. writeFields emits the three required texts, then each optional text through
 * writeOptional, then both lists as arrays.
 */
package unnamed

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The input of CreateContact: a new phone extract. The optional texts are sent only when present,
 * under the API's names (avatarUrl, note).
 */
data class GarrotiaExtractInput(
    val firstName: String,
    val lastName: String,
    val mainPhoneNumber: String,
    val companyName: Optional<String?> = Optional.Absent,
    val pictureUrl: Optional<String?> = Optional.Absent,
    val information: Optional<String?> = Optional.Absent,
    val secondaryPhoneNumbers: List<String>,
    val emails: List<String>,
) {
    /**
     * Writes no beginObject or endObject, so the caller must wrap the output. Both lists are
     * always written, and an empty one becomes [].
     */
    fun writeFields(writer: JsonWriter) {
        writer.name("firstName").value(firstName)
        writer.name("lastName").value(lastName)
        writer.name("mainPhoneNumber").value(mainPhoneNumber)
        writeOptional(writer, "companyName", companyName)
        writeOptional(writer, "avatarUrl", pictureUrl)
        writeOptional(writer, "note", information)
        writer.name("secondaryPhoneNumbers").beginArray()
        secondaryPhoneNumbers.forEach { writer.value(it) }
        writer.endArray()
        writer.name("emails").beginArray()
        emails.forEach { writer.value(it) }
        writer.endArray()
    }

    companion object {
        fun writeOptional(writer: JsonWriter, name: String, value: Optional<String?>) {
            // Absent writes no name at all, and Present(null) writes the name followed by null.
            // Present("Sales") writes the name followed by "Sales".
            if (value is Optional.Present) {
                writer.name(name)
                value.value?.let { writer.value(it) } ?: writer.nullValue()
            }
        }
    }
}
