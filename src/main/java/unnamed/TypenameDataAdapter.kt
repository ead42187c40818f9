package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypenameDataAdapter : JsonAdapter<LineResolverFragment.Entity> {
    private val responseNames: List<String> = Collections2.listOf("__typename")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LineResolverFragment.Entity {
        var typename: String? = null
        // Only __typename is picked here; the loop stops at the first other field.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewind so LineResponseAdapter reads the same object from its start.
        reader.rewind()
        val onLine = LineResponseAdapter.read(reader, customScalarAdapters)
        // Checked only after the line fields are read; a missing __typename raises an input type
        // error.
        if (typename == null) {
            JsonReaderErrors.inputTypeError(reader, "__typename")
        }
        return LineResolverFragment.Entity(
            typename,
            onLine
        )
    }

    override fun toJson(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: LineResolverFragment.Entity
    ) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(
            writer,
            customScalarAdapters,
            value.typename
        )
        // Line fields are written into the same object right after __typename, not nested.
        LineResponseAdapter.toJson(
            writer,
            customScalarAdapters,
            value.onLine
        )
    }
}
