/*
 * Apollo JSON adapter for TransferredPhoneCall.ByTeammate, whose __typename and teammate fragment
 * fields share one JSON object. Reading first pulls out __typename, then hands the same object to
 * TeammateDetailsAdapter. Writing emits __typename followed by the fragment's fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ResultWrapperAdapter : JsonAdapter<TransferredPhoneCall.ByTeammate> {

    val FIELD_NAMES: List<String> = listOf("__typename")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TransferredPhoneCall.ByTeammate {
        var typename: String? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }

        // Rewinds so the fragment adapter scans the object from its start, including the fields
        // the loop above skipped.
        reader.rewind()
        val teammateFragment = TeammateDetailsAdapter.read(reader, customScalarAdapters)

        if (typename == null) missingField(reader, "__typename")
        return TransferredPhoneCall.ByTeammate(typename, teammateFragment)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TransferredPhoneCall.ByTeammate,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        TeammateDetailsAdapter.toJson(writer, customScalarAdapters, value.teammateFragment)
    }
}
