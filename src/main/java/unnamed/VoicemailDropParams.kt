package unnamed

/** The voicemail dropped on a call, as the in-call screen reports it. */
data class VoicemailDropParams(
    val voicemailNameId: String,
    val voicemailName: String,
    val isDefaultVoicemail: Boolean,
    val isCustomVoicemailEnabled: Boolean,
)
