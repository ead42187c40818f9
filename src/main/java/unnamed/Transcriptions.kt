/*
 * Pairs a call UUID with its optional voicemail and call transcriptions.
 */
package unnamed

import com.garrotia.entity.transcription.CallTranscription

data class Transcriptions(
    val callUuid: String,
    val voicemailTranscription: VoicemailTranscription?,
    val callTranscription: CallTranscription?,
)
