package unnamed

import com.garrotia.api.graphql.type.BaseMessageUndeliveredReason
import com.apollographql.apollo.api.json.JsonReader

object BaseMessageUndeliveredReasonAdapter : JsonAdapter<BaseMessageUndeliveredReason> {
    /**
     * A JSON null fails with NullPointerException at the !!; any other string is passed to
     * safeValueOf.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BaseMessageUndeliveredReason =
        BaseMessageUndeliveredReason.safeValueOf(reader.nextString()!!)

    override fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: BaseMessageUndeliveredReason
    ) {
        // Writes the raw value, the same string read() accepts.
        writer.value(value.rawValue)
    }
}
