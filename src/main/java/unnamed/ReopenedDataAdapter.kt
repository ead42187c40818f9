/*
 * Apollo adapter for PhoneCallFragment.Transcription. Reading first scans the object for
 * __typename, then rewinds the reader so TranscriptionResolverFragmentAdapter can read the same
 * object from its start into the fragment. Writing emits __typename followed by the fragment
 * adapter's output.
 */
package unnamed

import com.apollographql.apollo.api.missingField

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.apollographql.apollo.api.json.JsonReader

object ReopenedDataAdapter: Adapter<PhoneCallFragment.Transcription> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneCallFragment.Transcription {
        var typename: kotlin.String? = null
        while (true) {
            // Index 0 is __typename, the only name in RESPONSE_NAMES; the scan stops at the first
            // other result, because the fragment adapter reads the rest.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets the fragment adapter see the whole object, including the names already
        // consumed by the scan.
        reader.rewind()
        val fragment = TranscriptionResolverFragmentAdapter.fromJson(reader, customScalarAdapters)
        // Checked only after the fragment is read, so a missing __typename is reported through
        // missingField after the fragment parse finishes.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        return PhoneCallFragment.Transcription(
            typename = typename,
            fragment = fragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhoneCallFragment.Transcription) {
        writer.name("__typename")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Fragment fields are written right after __typename, into the same object the caller is
        // writing.
        TranscriptionResolverFragmentAdapter.toJson(writer, customScalarAdapters, value.fragment)    }
}
