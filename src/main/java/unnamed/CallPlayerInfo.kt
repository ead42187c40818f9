package unnamed

/**
 * A player a list item needs: a call's recording ([CallPlayerInfoPair]) or a voicemail ([VoicemailPlayerInfo]).
 */
sealed interface CallPlayerInfo

data class VoicemailPlayerInfo(val id: Long, val url: String) : CallPlayerInfo

/** A message's voice note ([url]) in a conversation list. */
data class MessagePreviewInfo(val messagePreviewId: String, val url: String) : CallPlayerInfo
