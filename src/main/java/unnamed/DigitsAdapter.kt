/*
 * Reads and writes a LastSelectedBranch as JSON with Apollo's streaming reader and writer. Its one
 * field, digits, is required.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

object DigitsAdapter : Adapter<PhoneCallTimelineResolverFragment.LastSelectedBranch> {
    /**
     * selectName gives the position of the current name in this list, so 0 means digits.
     */
    private val fieldNames = listOf("digits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallTimelineResolverFragment.LastSelectedBranch {
        var digits: String? = null
        // Reads until selectName returns anything but 0. If digits never appears, the variable
        // stays null and missingField reports the error instead of building an object.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> digits = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PhoneCallTimelineResolverFragment.LastSelectedBranch(
            digits = digits ?: missingField(reader, "digits")
        )
    }

    /**
     * Writes only the name and value. No object is opened or closed here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallTimelineResolverFragment.LastSelectedBranch) {
        writer.name("digits")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.digits)
    }
}
