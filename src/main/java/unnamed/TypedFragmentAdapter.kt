/*
 * Reads and writes the transferred-phone-call variant of a call engagement as one JSON object
 * holding __typename plus the fields of a nested fragment. read scans for __typename, then rewinds
 * and lets FragmentsAdapter parse the same object again. write emits __typename followed by the
 * fragment's own fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypedFragmentAdapter: JsonAdapter<CallEngagement.OnTransferredPhoneCall> {
    val TYPENAME_KEYS = listOf("__typename")
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CallEngagement.OnTransferredPhoneCall {

        var typename: String? = null
        while (true) {
            // The scan stops at the first name other than __typename, leaving any remaining fields
            // for the fragment pass.
            when (reader.selectName(TYPENAME_KEYS)) {
                0 -> typename = Adapters.a_4.read(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without rewinding, FragmentsAdapter would start after the fields already consumed and
        // could miss some of them.
        reader.rewind()
        val transferredPhoneCallFragment = FragmentsAdapter.read(reader, customScalarAdapters)

        return CallEngagement.OnTransferredPhoneCall(typename =
          typename ?: JsonReaderErrors.inputTypeError(reader, "__typename"),
          transferredPhoneCallFragment = transferredPhoneCallFragment
        )
      }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: CallEngagement.OnTransferredPhoneCall) {
        writer.name("__typename")
        Adapters.a_4.write(writer, customScalarAdapters, value.typename)
        FragmentsAdapter.write(writer, customScalarAdapters, value.transferredPhoneCallFragment)
    }

}
