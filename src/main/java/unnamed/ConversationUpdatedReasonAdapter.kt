/*
 * Apollo adapter that reads and writes ConversationUpdatedReason as its raw string value.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.ConversationUpdatedReason
import com.apollographql.apollo.api.json.JsonReader

object ConversationUpdatedReasonAdapter : Adapter<ConversationUpdatedReason> {
    /**
     * Reads the next JSON string and maps it with fromRawValue. A null string throws a
     * NullPointerException at the !! operator.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ConversationUpdatedReason = ConversationUpdatedReason.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ConversationUpdatedReason
    ) {
        // Writes only rawValue as a JSON string. The custom scalar adapters are not consulted.
        writer.value(value.rawValue)
    }
}
