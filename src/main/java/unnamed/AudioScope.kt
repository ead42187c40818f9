package unnamed

/**
 * The media items of the call recording and voicemail players; the player releases them together.
 */
sealed interface AudioScope : PlayableMedia, StreamedMedia {
    val playerId: PlayerId
    val url: String

    override val uri: String get() = url
}

data class RecordingMedia(override val playerId: CallPlayerId, override val url: String) : AudioScope

data class VoicemailMedia(override val playerId: VoicemailPlayerId, override val url: String) : AudioScope

data class ListVoiceNoteMedia(override val playerId: MessagePlayerId, override val url: String) : AudioScope
