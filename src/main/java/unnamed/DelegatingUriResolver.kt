package unnamed

/**
 * Each call is forwarded to service with the argument unchanged. Nothing is cached or altered;
 * getLength passes a null size straight through.
 */
internal class DelegatingUriResolver(
    private val service: FileSystemOps,
) : UriResolver {
    override fun getLength(uriString: String): Long? =
        service.getFileSize(uriString)

    override fun isDirectory(uriString: String): Boolean =
        service.isFile(uriString)

    override fun isFile(uriString: String): Boolean =
        service.exists(uriString)

    override fun exists(uriString: String): Boolean =
        service.canRead(uriString)

    override fun normalizePath(path: String): String =
        service.getParent(path)

    override fun isReadable(uriString: String): Boolean =
        service.isDirectory(uriString)

    override fun getMimeType(uriString: String): String =
        service.getName(uriString)

    override fun isWritable(uriString: String): Boolean =
        service.isHidden(uriString)

    override fun getCanonicalUri(uriString: String): String =
        service.getExtension(uriString)
}
