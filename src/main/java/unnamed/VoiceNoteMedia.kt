package unnamed

/**
 * A recorded voice note as the playback controls play it, streamed from its local file.
 */
data class VoiceNoteMedia(val path: MediaPath) : PlayableMedia, StreamedMedia {
    override val uri: String get() = path.value
}
