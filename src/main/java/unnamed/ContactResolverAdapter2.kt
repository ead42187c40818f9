/*
 * Reads and writes a Callee as Apollo JSON. It reads __typename first, then, only for the phone
 * contact or phone teammate resolver types, reads the same object again through
 * ContactResolverAdapter to fill the fragment. Writing emits __typename and then the fragment
 * fields when present.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

internal object ContactResolverAdapter2 : Adapter<Callee> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Callee {
        var __typename: String? = null
        while (true) {
            // Only index 0, the __typename entry, is stored; any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without __typename fails here with IllegalStateException.
        checkNotNull(__typename) { "__typename was not found" }
        return Callee(
            __typename = __typename,
            contactResolver = if (possibleTypes("PhoneContactResolver", "PhoneTeammateResolver").evaluate(
                    customScalarAdapters.falseVariables,
                    __typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // Rewinding returns to the object's start, since the fragment adapter needs fields
                // the loop already passed.
                reader.rewind()
                ContactResolverAdapter.fromJson(reader, customScalarAdapters)
            } else null
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Callee) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.contactResolver != null) {
            ContactResolverAdapter.toJson(writer, customScalarAdapters, value.contactResolver)
        }
    }
}
