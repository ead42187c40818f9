package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * Generated GraphQL fragment data of a voicemail transcription. Its content selection is the call
 * transcription's, so it holds the same content type.
 */
data class VoicemailTranscriptionFragment(
    val fullText: String?,
    val callUuid: String,
    val status: String,
    val content: CallTranscriptionFragment.Content2?,
) : Fragment.Data
