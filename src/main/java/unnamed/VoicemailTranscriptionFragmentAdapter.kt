/*
 * Apollo JSON adapter for VoicemailTranscriptionFragment: fromJson reads the object's keys in
 * whatever order they come and requires callUuid and status, and toJson writes all four names in a
 * fixed order.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/** Reads a voicemail transcription: the optional full text, call uuid and status, and its content. */
object VoicemailTranscriptionFragmentAdapter : Adapter<VoicemailTranscriptionFragment> {
    /**
     * selectName returns an index into this list, and the when branches below rely on this order.
     */
    private val RESPONSE_NAMES = listOf("fullText", "callUuid", "status", "content")
    private val contentAdapter = Adapters.nullable(Adapters.obj(TranscriptionContentAdapter))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoicemailTranscriptionFragment {
        var fullText: String? = null
        var callUuid: String? = null
        var status: String? = null
        var content: CallTranscriptionFragment.Content2? = null
        while (true) {
            // Keys are matched by their index, so the JSON may list them in any order; any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fullText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> callUuid = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> status = Adapters.NonNullStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = contentAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing callUuid or status makes missingField throw; fullText and content may be
        // absent and stay null.
        return VoicemailTranscriptionFragment(
            fullText = fullText,
            callUuid = callUuid ?: missingField(reader, "callUuid"),
            status = status ?: missingField(reader, "status"),
            content = content,
        )
    }

    /**
     * Only names and values are written, with no begin or end of object, so the caller must have
     * opened one; each of the four names is written even when its value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoicemailTranscriptionFragment) {
        writer.name("fullText")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.fullText)
        writer.name("callUuid")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.callUuid)
        writer.name("status")
        Adapters.NonNullStringAdapter.toJson(writer, customScalarAdapters, value.status)
        writer.name("content")
        contentAdapter.toJson(writer, customScalarAdapters, value.content)
    }
}
