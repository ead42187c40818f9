package unnamed

/**
 * Which player of a screen: a call's recording or a call's voicemail, each keyed by its call id.
 */
sealed interface PlayerId

data class CallPlayerId(val callId: Long) : PlayerId

data class VoicemailPlayerId(val callId: Long) : PlayerId

/** The player of a message's audio (a voice note), keyed by the message's engagement id. */
data class MessagePlayerId(val engagementId: String) : PlayerId
