/*
 * Reads and writes an Author, a polymorphic object identified by __typename. fromJson first scans
 * for __typename. If that type is PhoneContactResolver, PhoneTeammateResolver or SystemEntity, it
 * rewinds and parses the same object again with ContactResolverAdapter to fill the fragment.
 * Otherwise the fragment stays null.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypenameAdapter : JsonAdapter<Author> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Author {
        var typename: String? = null
        var engagementAuthorFragment: EngagementAuthorFragment? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing __typename fails at once, because the fragment decision depends on it.
        if (typename == null) {
            throw IllegalStateException("__typename was not found")
        }

        if (TypeConditions.evaluate(
                TypeConditions.possibleTypes("PhoneContactResolver", "PhoneTeammateResolver", "SystemEntity"),
                customScalarAdapters.falseVariables,
                typename,
                customScalarAdapters.deferredFragmentIdentifiers,
                null,
            )
        ) {
            // Rewinding returns the reader to the start of the object, so the fragment adapter
            // reads every field from the beginning.
            reader.rewind()
            engagementAuthorFragment = ContactResolverAdapter.fromJson(reader, customScalarAdapters)
        }

        return Author(
            typename = typename,
            engagementAuthorFragment = engagementAuthorFragment,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Author) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment's fields are written inline after __typename, with no separate name.
        value.engagementAuthorFragment?.let {
            ContactResolverAdapter.toJson(writer, customScalarAdapters, it)
        }
    }
}
