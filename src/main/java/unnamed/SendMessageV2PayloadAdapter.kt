/*
 * Converts the SendMessageV2 mutation result to and from JSON. Reading scans for __typename and
 * fails if it is absent. It then tests the typename against the SendMessageV2Output and
 * SendMessageV2Error conditions and, for each match, rewinds so the matching adapter parses the
 * whole object. Writing emits __typename, then lets each non-null branch write its fields inline
 * into the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.SendMessageMutation
import com.apollographql.apollo.api.json.JsonReader

object SendMessageV2PayloadAdapter : Adapter<SendMessageMutation.SendMessageV2> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendMessageMutation.SendMessageV2) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.onSendMessageV2Output != null) {
            MessageAdapter.toJson(writer, customScalarAdapters, value.onSendMessageV2Output)
        }
        if (value.onSendMessageV2Error != null) {
            LimitErrorAdapter.toJson(writer, customScalarAdapters, value.onSendMessageV2Error)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendMessageMutation.SendMessageV2 {
        var __typename: String? = null
        // The loop ends at the first key that is not __typename, so only fields before that point
        // are scanned.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(__typename != null) {
            "__typename was not found"
        }

        // evaluate is given the false variables and the deferred fragment identifiers together
        // with the typename, so the check depends on the request's variables as well as the type.
        var onSendMessageV2Output = if (possibleTypes("SendMessageV2Output").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            // The rewind is required because the typename scan has already moved the reader past
            // the start of the object.
            reader.rewind()
            MessageAdapter.fromJson(reader, customScalarAdapters)
        } else null
        // The second check runs independently of the first, so both branches can be populated, or
        // neither can.
        var onSendMessageV2Error = if (possibleTypes("SendMessageV2Error").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            LimitErrorAdapter.fromJson(reader, customScalarAdapters)
        } else null
        return SendMessageMutation.SendMessageV2(
            __typename = __typename,
            onSendMessageV2Output = onSendMessageV2Output,
            onSendMessageV2Error = onSendMessageV2Error
        )
    }

    /**
     * The position of each name is the index that selectName returns.
     */
    val RESPONSE_NAMES = listOf("__typename")
}
