/*
 * Apollo adapter for a line resolver entity that reads the typename first and then hands the whole
 * object to LineResponseAdapter. Reading rewinds the reader so the delegate sees every field
 * again. Writing emits the typename and then lets the delegate add its fields to the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.json.JsonReader

object TypenameDataAdapter : Adapter<LineResolverFragment.Entity> {
    private val responseNames: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LineResolverFragment.Entity {
        var typename: String? = null
        // Reads fields until selectName reports anything other than index 0, the only listed name.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinds so that LineResponseAdapter parses the same object from its first field.
        reader.rewind()
        val onLine = LineResponseAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            // missingField throws, so the constructor below only runs with a non-null typename.
            missingField(reader, "__typename")
        }
        return LineResolverFragment.Entity(
            typename,
            onLine
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LineResolverFragment.Entity
    ) {
        // No object is opened here; the caller's open object receives the typename and the
        // delegate's fields.
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.__typename
        )
        LineResponseAdapter.toJson(
            writer,
            customScalarAdapters,
            value.onLine
        )
    }
}
