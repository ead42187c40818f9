/*
 * Converts the BaseMessageUndeliveredReason enum to and from its raw string in JSON for Apollo.
 * Reading goes through fromRawValue and writing uses rawValue. The custom scalar adapters argument
 * is unused in both directions.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.type.BaseMessageUndeliveredReason
import com.apollographql.apollo.api.json.JsonReader

object BaseMessageUndeliveredReasonAdapter : Adapter<BaseMessageUndeliveredReason> {
    /**
     * A JSON null fails with NullPointerException at the !!; any other string is passed to
     * fromRawValue.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BaseMessageUndeliveredReason =
        BaseMessageUndeliveredReason.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BaseMessageUndeliveredReason
    ) {
        // Writes a bare string value with no name, so the caller must already have written the
        // field name.
        writer.value(value.rawValue)
    }
}
