package unnamed

/** A greeting the player plays from [uri] (the recorded file); [id] is its greeting id once it has one. */
data class PlaybackMedia(override val uri: String, val id: String?) : VoicemailDropMedia
