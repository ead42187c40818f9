/*
 * Apollo response adapter for an object whose only direct field is __typename, with the rest
 * handled by a nested fragment adapter. Reading is a first pass that picks out __typename, then a
 * rewind, then the fragment adapter reading the same object again. Writing emits __typename first
 * and then the fragment's fields into the same object.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ObjectFieldAdapter : Adapter<CallDetailsPollFragmentImpl_ResponseAdapter.Impl_Objectfield> {
    val RESPONSE_NAMES: List<String> =
        listOf(
            "__typename",
        )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CallDetailsPollFragmentImpl_ResponseAdapter.Impl_Objectfield {
        var __typename: kotlin.String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The first pass has already consumed part of the object, so rewinding lets the fragment
        // adapter read it from its start.
        reader.rewind()
        val timelineEdge = ConferencePhoneCallFragment_Objectfield_Objectfield_ResponseAdapter.Impl_Objectfield_Objectfield.fromJson(reader, customScalarAdapters)

        // A missing __typename fails the read through missingField rather than producing a null
        // field.
        return CallDetailsPollFragmentImpl_ResponseAdapter.Impl_Objectfield(
            __typename = __typename ?: missingField(reader, "__typename"),
            timelineEdge = timelineEdge,
        )
    }
    
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CallDetailsPollFragmentImpl_ResponseAdapter.Impl_Objectfield
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ConferencePhoneCallFragment_Objectfield_Objectfield_ResponseAdapter.Impl_Objectfield_Objectfield.toJson(writer, customScalarAdapters, value.timelineEdge)
    }
}
