/*
 * Reads and writes a JSON object that holds a __typename field plus a fragment whose fields share
 * the same object. fromJson first scans for __typename, then rewinds so TimeRangeAdapter parses
 * the fragment from the start of the object. toJson writes the name first and then lets the
 * fragment adapter add its fields.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TypedNodeAdapter : Adapter<QueryData.Assigned> {
        val TYPENAME_FIELD = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QueryData.Assigned {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(TYPENAME_FIELD)) {
                    0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind is needed because the name scan already consumed fields the fragment
            // adapter must see.
            reader.rewind()
            val assignedFragment = TimeRangeAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename is reported only after the fragment has been parsed.
            if (__typename == null) {
                MissingFields.missingField(reader, "__typename")
            }
            return QueryData.Assigned(__typename, assignedFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QueryData.Assigned) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            TimeRangeAdapter.toJson(writer, customScalarAdapters, value.assignedFragment)
        }
    }
