/*
 * Maps nullable voicemail and call transcription fragments into nullable Transcriptions.
 */
package unnamed

interface VoicemailCallMapper {
    fun mapVoicemail(voicemail: VoicemailTranscriptionFragment?, call: CallTranscriptionFragment?): Transcriptions?
}
