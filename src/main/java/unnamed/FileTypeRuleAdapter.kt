/*
 * Reads and writes a LineResolverFragment.MediaType as a JSON object with three required fields: a
 * list of extension strings, an integer maxSize and a mimeType string. fromJson collects whichever
 * of the three names appear, in any order, until selectName finds no match, then checks each one;
 * toJson writes all three in a fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object FileTypeRuleAdapter : Adapter<LineResolverFragment.MediaType> {
    val fieldNames = listOf("extension", "maxSize", "mimeType")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LineResolverFragment.MediaType {
        var extension: List<String>? = null
        var maxSize: Int? = null
        var mimeType: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> extension = StringAdapter.list().fromJson(reader, customScalarAdapters)
                1 -> maxSize = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> mimeType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws for the first absent name, so the assertions below run only when all
        // three were read; for example {"maxSize": 5, "extension": ["pdf"]} passes the first two
        // checks and fails on mimeType.
        if (extension == null) {
            missingField(reader, "extension")
        }
        if (maxSize == null) {
            missingField(reader, "maxSize")
        }
        if (mimeType == null) {
            missingField(reader, "mimeType")
        }
        return LineResolverFragment.MediaType(
            extension = extension!!,
            maxSize = maxSize!!,
            mimeType = mimeType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LineResolverFragment.MediaType) {
        // Names are written in the same order as fieldNames, each followed by its value.
        writer.name("extension")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.extension)
        writer.name("maxSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxSize)
        writer.name("mimeType")
        StringAdapter.toJson(writer, customScalarAdapters, value.mimeType)
    }
}
