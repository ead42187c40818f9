package unnamed

import com.garrotia.api.graphql.type.ConversationUpdatedReason
import com.apollographql.apollo.api.json.JsonReader

object ConversationUpdatedReasonAdapter : JsonAdapter<ConversationUpdatedReason> {
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConversationUpdatedReason = ConversationUpdatedReason.fromRawValue(reader.M0()!!)

    override fun write(
        writer: JsonWriter2,
        customScalarAdapters: CustomScalarAdapters,
        value: ConversationUpdatedReason
    ) {
        // Writes rawValue, the same form read passes to fromRawValue.
        writer.value(value.rawValue)
    }
}
