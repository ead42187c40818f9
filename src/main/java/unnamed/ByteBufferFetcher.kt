/*
 * Lets the image loader read a ByteBuffer as an in-memory image source. The factory builds one
 * fetcher per buffer. Fetch wraps the buffer's bytes in a buffered source that uses the request's
 * file system, with ByteBufferSnapshot(data) as the closeable. It gives no MIME type and tags the
 * result as coming from memory.
 */
package unnamed

import coil3.ImageLoader
import coil3.decode.DataSource
import java.nio.ByteBuffer

internal class ByteBufferFetcher(
    private val data: ByteBuffer,
    private val options: ImageRequestOptions,
) : Fetcher {

    class Factory : Fetcher.Factory<ByteBuffer> {

        override fun create(
            data: ByteBuffer,
            options: ImageRequestOptions,
            imageLoader: ImageLoader,
        ): Fetcher {
            return ByteBufferFetcher(data, options)
        }
    }

    override suspend fun fetch(): FetchResult {
        return SourceResult(
            source = ImageSources.fromBuffer(
                buffer = data.toInputStream().bufferFrom(),
                fileSystem = options.fileSystem,
                closeable = ByteBufferSnapshot(data),
            ),
            mimeType = null,
            dataSource = DataSource.MEMORY,
        )
    }
}
