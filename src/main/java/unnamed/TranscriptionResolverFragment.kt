/*
 * Holds a transcription fragment whose entity may be null. When an entity is present, it always
 * carries its __typename and may carry voicemail or call transcription data.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class TranscriptionResolverFragment(
    val entity: Entity?,
) : Fragment.Data {

    data class Entity(
        val __typename: String,
        val voicemailTranscriptionFragment: VoicemailTranscriptionFragment?,
        val callTranscriptionFragment: CallTranscriptionFragment?,
    )
}
