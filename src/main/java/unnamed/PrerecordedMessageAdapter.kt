/*
 * Reads and writes the JSON object of PrerecordedMessageFragment: fromJson collects the known
 * fields, in any order, into nullable locals and then builds the fragment, failing on any that
 * never arrived; toJson writes the five fields in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** The fields of PrerecordedMessageFragment: the message's ID, name, length, file and whether it is the default. */
object PrerecordedMessageAdapter : Adapter<PrerecordedMessageFragment> {
    /**
     * selectName returns a name's position in this list, so the when branches below must follow
     * this order.
     */
    private val RESPONSE_NAMES = listOf("prerecordedMessageId", "name", "durationInSeconds", "fileUrl", "isDefault")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrerecordedMessageFragment {
        var id: String? = null
        var name: String? = null
        var duration: Double? = null
        var fileUrl: String? = null
        var isDefault: Boolean? = null
        // The loop stops as soon as selectName returns an index outside 0 to 4.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The duration is read as a Double, so fractional seconds are kept, e.g. 12.5
                // stays 12.5.
                2 -> duration = DoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> fileUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field is required: a value that is missing or null goes to missingField, which
        // throws, so no partial fragment is ever built.
        return PrerecordedMessageFragment(
            prerecordedMessageId = id ?: missingField(reader, "prerecordedMessageId"),
            name = name ?: missingField(reader, "name"),
            durationInSeconds = duration ?: missingField(reader, "durationInSeconds"),
            fileUrl = fileUrl ?: missingField(reader, "fileUrl"),
            isDefault = isDefault ?: missingField(reader, "isDefault"),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrerecordedMessageFragment) {
        writer.name("prerecordedMessageId")
        StringAdapter.toJson(writer, customScalarAdapters, value.prerecordedMessageId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("durationInSeconds")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.durationInSeconds)
        writer.name("fileUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.fileUrl)
        writer.name("isDefault")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
    }
}
