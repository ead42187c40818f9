/*
 * Reads and writes the MissedInboundPhoneCall.Line2 wrapper. The wrapper holds a __typename plus a
 * fragment whose fields sit in the same JSON object, and EntityDataAdapter handles that fragment.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object DataWrapperAdapter : JsonAdapter<MissedInboundPhoneCall.Line2> {
        private val TYPENAME_FIELDS = listOf("__typename")

        override fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): MissedInboundPhoneCall.Line2 {
            var __typename: String? = null
            // Keeps reading while selectName reports the __typename index and stops on any other
            // result.
            while (true) {
                when (reader.selectName(TYPENAME_FIELDS)) {
                    0 -> __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds so that EntityDataAdapter reads the same object again from its start,
            // __typename included.
            reader.rewind()
            val lineResolverFragment = EntityDataAdapter.read(reader, customScalarAdapters)
            // Checked only after the fragment has been read, so the fragment adapter runs even
            // when __typename is absent.
            if (__typename == null) {
                reader.inputTypeError("__typename")
            }
            return MissedInboundPhoneCall.Line2(
                __typename = __typename,
                lineFragment = lineResolverFragment
            )
        }

        override fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: MissedInboundPhoneCall.Line2
        ) {
            // The fragment's fields go into the same object after __typename, with no nested
            // object around them.
            writer.name("__typename")
            Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
            EntityDataAdapter.write(writer, customScalarAdapters, value.lineFragment)
        }
    }
