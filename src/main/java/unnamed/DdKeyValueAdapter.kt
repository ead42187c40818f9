/*
 * Apollo JSON adapter that writes a WhatsAppCustomInput as "key" and "value" string fields and
 * supports only writing.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object DdKeyValueAdapter : JsonAdapter<WhatsAppCustomInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): WhatsAppCustomInput {
        // Any read attempt throws, because this type serves only as input.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: WhatsAppCustomInput,
    ) {
        // Only the field names and values are emitted; the caller opens and closes the enclosing
        // object.
        writer.name("key")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        NonNullStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
