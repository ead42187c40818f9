package unnamed

/**
 * Some methods take plain paths and others take URI strings, as the parameter names say.
 */
interface FileSystemOps {
    fun getAbsolutePath(path: String): String
    fun getCanonicalPath(path: String): String
    fun exists(uriString: String): Boolean
    fun getParent(path: String): String?
    fun isFile(uriString: String): Boolean
    fun getLength(path: String): Long
    fun getLastModified(path: String): Long
    /**
     * The result can be null, while getLength always returns a Long.
     */
    fun getFileSize(uriString: String): Long?
    fun isDirectory(uriString: String): Boolean
    fun getName(uriString: String): String?
    fun getExtension(uriString: String): String?
    fun canRead(uriString: String): Boolean
    fun isHidden(uriString: String): Boolean
}
