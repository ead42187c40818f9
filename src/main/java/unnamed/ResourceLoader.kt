package unnamed

/**
 * Opens a classpath resource as a stream, bypassing the URL connection cache.
 */
internal class ResourceLoader {

    fun openResource(path: String) = with(ResourceLoader::class.java.classLoader) {
        // A null class loader means the bootstrap loader, so the system loader is used.
        if (this == null) ClassLoader.getSystemResourceAsStream(path)
        else {
            val resources = this
                .getResource(path)
                ?.openConnection()
            if (resources == null) null
            else {
                // Avoids sharing a cached JAR connection that could be closed elsewhere under this
                // stream.
                resources.useCaches = false
                resources.inputStream
            }
        }
    }
}
