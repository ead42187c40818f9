/*
 * Reads and writes a caller object from GraphQL JSON whose fields depend on its concrete type.
 * Reading first scans for __typename. For each of PhoneContactResolver and PhoneTeammateResolver
 * that the type matches, it rewinds the reader so that adapter can parse the same object again. A
 * type matching neither yields both fragments as null. Writing emits __typename and then any
 * fragments that are present.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ContactResolverAdapter : JsonAdapter<PhoneCallCallerFragment> {

    private val TYPENAME_KEYS = listOf("__typename")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallCallerFragment {
        var typename_: String? = null

        while (reader.selectName(TYPENAME_KEYS) == 0) {
            typename_ = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
        }

        // Both type checks below need the type name, so a missing __typename fails the whole read.
        val __typename = typename_ ?: throw IllegalStateException("__typename was not found")

        val contactResolverFragment = if (TypeConditions.matches(TypeConditions.typeSet("PhoneContactResolver"), customScalarAdapters.schema, __typename, customScalarAdapters.variables, null)) {
            // Rewinding restarts the object, so the fragment adapter also sees fields passed over
            // while looking for __typename.
            reader.rewind()
            EntityAdapter2.read(reader, customScalarAdapters)
        } else {
            null
        }
        val teammateDetails = if (TypeConditions.matches(TypeConditions.typeSet("PhoneTeammateResolver"), customScalarAdapters.schema, __typename, customScalarAdapters.variables, null)) {
            reader.rewind()
            NestedObjectAdapter.read(reader, customScalarAdapters)
        } else {
            null
        }

        return PhoneCallCallerFragment(__typename, contactResolverFragment, teammateDetails)
    }

    /**
     * The fragment adapters write into the same object after __typename, so their fields sit
     * beside it rather than nested.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PhoneCallCallerFragment) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        value.contactResolverFragment?.let { EntityAdapter2.toJson(writer, customScalarAdapters, it) }
        value.teammateDetails?.let { NestedObjectAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
