/*
 * Holds a voicemail's transcription status, optional text and transcript, keyed by call UUID.
 */
package unnamed

import com.garrotia.entity.transcription.TranscriptionStatus

data class VoicemailTranscription(
    val status: TranscriptionStatus,
    val text: String?,
    val callUuid: String,
    val transcript: Transcript?
)
