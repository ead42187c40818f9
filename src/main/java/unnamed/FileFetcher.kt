/*
 * Turns a ResourceRequest into an image source read from disk. The factory returns null for
 * requests that fail the coil3.util.d.n check, so those requests are declined. Fetch converts the
 * request to a file path and opens it through the request's file system, and it tags the result as
 * coming from disk.
 */
package unnamed

import coil3.ImageLoader
import coil3.decode.DataSource
import unnamed.FilePath.Companion.toPath

internal class FileFetcher(
    private val uri: ResourceRequest,
    private val options: ImageRequestOptions,
) : Fetcher {

    class Factory : Fetcher.Factory<ResourceRequest> {

        override fun create(
            data: ResourceRequest,
            options: ImageRequestOptions,
            imageLoader: ImageLoader,
        ): Fetcher? {
            if (!coil3.util.d.n(data)) return null
            return FileFetcher(data, options)
        }
    }

    override suspend fun fetch(): FetchResult? {
        // A request that yields no file path throws IllegalStateException with the message
        // "filePath == null".
        val path = checkNotNull(ResourceRequests.toFilePath(uri)) { "filePath == null" }.toPath()
        // The MIME type is looked up from the path's extension.
        return SourceResult(
            source = ImageSources.fromFile(
                path = path,
                fileSystem = options.fileSystem,
            ),
            mimeType = MimeTypes.fromExtension(path.extension),
            dataSource = DataSource.DISK,
        )
    }
}
