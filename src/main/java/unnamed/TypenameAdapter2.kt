/*
 * Apollo JSON adapter. read scans the object for __typename, rewinds, and lets
 * AudioAttachmentAdapter read the same object into baseMessageFragment. toJson writes __typename,
 * then the fragment's fields, into one object opened by the caller.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

internal object TypenameAdapter : JsonAdapter<MessageEngagementFragment.OnWhatsappLocationMessage> {

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageEngagementFragment.OnWhatsappLocationMessage {
        var typename_: String? = null
        // selectName yields the index into RESPONSE_NAMES; any other result ends the scan.
        loop@while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename_ = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The scan consumed fields the fragment adapter also needs, so reading restarts from the
        // object's start.
        reader.rewind()
        val baseMessageFragment = AudioAttachmentAdapter.read(reader, customScalarAdapters)

        return MessageEngagementFragment.OnWhatsappLocationMessage(
            typename = typename_ ?: JsonReaderErrors.inputTypeError(reader, fieldName = "__typename"),
            baseMessageFragment = baseMessageFragment
        )
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MessageEngagementFragment.OnWhatsappLocationMessage) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        AudioAttachmentAdapter.toJson(writer, customScalarAdapters, value.baseMessageFragment)
    }

    /**
     * List order fixes the indices selectName returns, so "__typename" is 0.
     */
    private val RESPONSE_NAMES = listOf("__typename")
}
