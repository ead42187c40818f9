package unnamed

/** One-off events of the voicemail drop list: a delete's result, or playback ended on an error. */
sealed interface VoicemailEvent

data object PlaybackEnded : VoicemailEvent
