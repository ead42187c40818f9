/*
 * Apollo adapter for TeammatesData with three required fields. at is a Date read through
 * DateAdapterProvider's adapter, while by and to are objects read with TeammateRefAdapter and
 * TeammateNodeAdapter. read accepts the fields in any order. toJson writes all three, in the order
 * at, by, to.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

import java.util.Date

object TimeRangeAdapter : JsonAdapter<TeammatesData> {

    val FIELD_NAMES: List<String> = listOf("at", "by", "to")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TeammatesData {
        var at: Date? = null
        var by: TeammateRef? = null
        var to: TeammateItem? = null
        while (true) {
            // selectName gives the field's index in FIELD_NAMES, and any result outside 0..2 ends
            // the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 ->
                    at =
                        DateAdapterProvider.get()
                            .read(
                                reader,
                                customScalarAdapters,
                            )
                1 -> by =
                    Adapters.obj(
                        TeammateRefAdapter,
                        true,
                    )
                        .read(reader, customScalarAdapters)
                2 -> to =
                    Adapters.obj(
                        TeammateNodeAdapter,
                        true,
                    )
                        .read(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField never returns normally, which lets at, by and to be used as non-null below.
        // A field that never appeared is an error, and a field sent twice keeps its last value.
        if (at == null) missingField(reader, "at")
        if (by == null) missingField(reader, "by")
        if (to == null) missingField(reader, "to")
        return TeammatesData(at, by, to)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TeammatesData,
    ) {
        writer.name("at")
        DateAdapterProvider.get()
            .toJson(
                writer,
                customScalarAdapters,
                value.at,
            )
        writer.name("by")
        Adapters.obj(TeammateRefAdapter, true)
            .toJson(writer, customScalarAdapters, value.by)
        writer.name("to")
        Adapters.obj(TeammateNodeAdapter, true)
            .toJson(writer, customScalarAdapters, value.to)
    }
}
