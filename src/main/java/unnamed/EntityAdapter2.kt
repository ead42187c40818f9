/*
 * Reads and writes a PhoneContactResolverFragment as a JSON object with a single entity field,
 * whose value goes through a nullable ContactSearchResultAdapter.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object EntityAdapter : JsonAdapter<PhoneContactResolverFragment> {
    val RESPONSE_NAMES =
        listOf(
            "entity",
        )

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PhoneContactResolverFragment {
        var entity: PhoneContactResolverFragment.Entity? = null

        // Only result 0 stores a value; any other selectName result ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> entity = Adapters.nullable(ContactSearchResultAdapter, true).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A null entity, whether absent or an explicit JSON null, goes to inputTypeError even
        // though the adapter itself accepts null.
        if (entity == null) {
            JsonReaderErrors.inputTypeError(reader, "entity")
        }
        return PhoneContactResolverFragment(
            entity = entity,
        )
    }

    override fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: PhoneContactResolverFragment,
    ) {
        writer.name("entity")
        Adapters.nullable(ContactSearchResultAdapter, true).write(writer, customScalarAdapters, value.entity)
    }
}
