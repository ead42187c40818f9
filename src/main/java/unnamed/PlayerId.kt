package unnamed

/**
 * Which player of a screen: a call's recording or a call's voicemail, each keyed by its call id, or
 * a message's voice note, keyed by the message id.
 */
sealed interface PlayerId

data class CallPlayerId(val callId: Long) : PlayerId

data class VoicemailPlayerId(val callId: Long) : PlayerId

data class MessagePlayerId(val messageId: String) : PlayerId
