/*
 * Implements FileInfoRepository by forwarding each call to one FileSystemOps method, passing the
 * string argument through unchanged and returning the service's result as is, nulls included.
 */
package unnamed

internal class DelegatingUriResolver(
    private val service: FileSystemOps,
) : FileInfoRepository {
    fun getLength(uriString: String): Long? =
        service.getFileSize(uriString)

    override fun isAudio(file: String): Boolean =
        service.isFile(file)

    fun isFile(uriString: String): Boolean =
        service.exists(uriString)

    override fun isVideo(file: String): Boolean =
        service.canRead(file)

    fun normalizePath(path: String): String? =
        service.getParent(path)

    override fun isPdf(file: String): Boolean =
        service.isDirectory(file)

    override fun getMimeType(uriString: String): String? =
        service.getName(uriString)

    override fun isImage(file: String): Boolean =
        service.isHidden(file)

    fun getCanonicalUri(uriString: String): String? =
        service.getExtension(uriString)

    /**
     * getFileName goes through getCanonicalUri, so both return the service's getExtension result.
     */
    override fun getFileName(uri: String): String? = getCanonicalUri(uri)

    /**
     * getFileSize and getLength both end in service.getFileSize.
     */
    override fun getFileSize(uri: String): Long? = getLength(uri)

    /**
     * Goes through isFile, so the result is service.exists for the same string.
     */
    override fun isResizable(uri: String): Boolean = isFile(uri)
}
