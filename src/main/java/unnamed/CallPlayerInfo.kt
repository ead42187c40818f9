package unnamed

/**
 * A player a list item needs: a call's recording ([CallPlayerInfoPair]) or a voicemail ([VoicemailPlayerInfo]).
 */
sealed interface CallPlayerInfo

data class VoicemailPlayerInfo(val id: Long, val url: String) : CallPlayerInfo
