package unnamed

/**
 * A media item the app holds as a local file; source() is its file path.
 */
interface ProvidedMedia : Op1Extension {
    fun source(): String
}
