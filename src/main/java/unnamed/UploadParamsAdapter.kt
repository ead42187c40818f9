/*
 * Reads and writes the PresignedMediaUrlDetail type of GenerateMediaUrlsMutation as JSON. It has
 * five required fields: three strings, an Int expiry, and a list of nested Field objects. Reading
 * stores each matched value in a local until the object ends, and writing emits the same five
 * names in KEYS order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter as NonNullStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.garrotia.api.graphql.GenerateMediaUrlsMutation
import com.garrotia.api.graphql.GenerateMediaUrlsMutation.PresignedMediaUrlDetail

object UploadParamsAdapter : Adapter<PresignedMediaUrlDetail> {
    /**
     * The position of each name here is its branch number in fromJson, so any insertion or
     * reordering must be matched in the when below.
     */
    private val KEYS = listOf("url", "key", "fileName", "expiry", "fields")

    /**
     * No beginObject or endObject is called, so the reader must already be inside the object;
     * entering and leaving it is left to the caller.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PresignedMediaUrlDetail {
        var url: String? = null
        var key: String? = null
        var fileName: String? = null
        var expiry: Int? = null
        var fields: List<GenerateMediaUrlsMutation.Field>? = null
        // Names may arrive in any order, and a repeated name overwrites the earlier value; the
        // loop ends only when selectName yields something other than 0 to 4.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> url = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> key = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> fileName = NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                // expiry is the only field read with IntAdapter, so a JSON number that does not
                // fit an Int is rejected by that adapter.
                3 -> expiry = IntAdapter.fromJson(reader, customScalarAdapters)
                // A list of key/value objects; the list may not be null.
                4 -> fields = KeyValueAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> {
                    // All five fields are required, including the fields list itself. Each missing
                    // one is reported through missingField before the object is built.
                    if (url == null) {
                        missingField(reader, "url")
                    }
                    if (key == null) {
                        missingField(reader, "key")
                    }
                    if (fileName == null) {
                        missingField(reader, "fileName")
                    }
                    if (expiry == null) {
                        missingField(reader, "expiry")
                    }
                    if (fields == null) {
                        missingField(reader, "fields")
                    }
                    // missingField throws and returns Nothing, so here the compiler treats all
                    // five locals as non-null, and the constructor never receives a null.
                    return PresignedMediaUrlDetail(url = url, key = key, fileName = fileName, expiry = expiry, fields = fields)
                }
            }
        }
    }

    /**
     * Emits the name and value pairs in the same order as KEYS, with no enclosing beginObject or
     * endObject, so the caller must wrap them in an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PresignedMediaUrlDetail) {
        writer.name("url")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("key")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("fileName")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
        writer.name("expiry")
        IntAdapter.toJson(writer, customScalarAdapters, value.expiry)
        writer.name("fields")
        // obj() writes each element as its own JSON object through KeyValueAdapter, and list()
        // places all the elements in one JSON array.
        KeyValueAdapter.obj().list()
            .toJson(writer, customScalarAdapters, value.fields)
    }
}
