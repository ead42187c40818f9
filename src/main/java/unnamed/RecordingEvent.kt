package unnamed

/** One-off results of saving a recorded greeting. */
sealed interface RecordingEvent

data object UploadError : RecordingEvent

data object UploadSuccess : RecordingEvent
