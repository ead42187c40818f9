package unnamed

/**
 * The path of a local media file, such as a recorded voice note.
 */
@JvmInline
value class MediaPath(val value: String)
