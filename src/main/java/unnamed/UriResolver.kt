package unnamed

/**
 * Tells the kind of a local file from its path.
 */
interface UriResolver {
    fun isImage(file: String): Boolean

    fun isPdf(file: String): Boolean

    fun isVideo(file: String): Boolean

    fun isAudio(file: String): Boolean
}
