/*
 * Reads and writes the CallEngagement.Author wrapper. The wrapper pairs __typename with a fragment
 * whose fields share the same JSON object, and ContactResolverAdapter parses that fragment.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object WrapperAdapter : JsonAdapter<CallEngagement.Author> {
        private val TYPENAME_FIELDS = listOf("__typename")

        override fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CallEngagement.Author {
            var __typename: String? = null
            // Keeps reading while selectName returns the __typename index and stops on any other
            // result.
            while (true) {
                when (reader.selectName(TYPENAME_FIELDS)) {
                    0 -> __typename = Adapters.NonNullStringAdapter.read(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinds so that ContactResolverAdapter reads the whole object from its start,
            // __typename included.
            reader.rewind()
            val engagementAuthorFragment = ContactResolverAdapter.read(reader, customScalarAdapters)
            // Checked only after the fragment read, so the fragment adapter runs even when
            // __typename is absent.
            if (__typename == null) {
                reader.inputTypeError("__typename")
            }
            return CallEngagement.Author(
                __typename = __typename,
                engagementAuthorFragment = engagementAuthorFragment
            )
        }

        override fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: CallEngagement.Author
        ) {
            // The fragment's fields are written into the same object after __typename, with no
            // nested object around them.
            writer.name("__typename")
            Adapters.NonNullStringAdapter.write(writer, customScalarAdapters, value.__typename)
            ContactResolverAdapter.write(writer, customScalarAdapters, value.engagementAuthorFragment)
        }
    }
