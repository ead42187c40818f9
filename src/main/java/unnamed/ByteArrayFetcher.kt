/*
 * Serves an in-memory byte array as image data: a writes it into a new buffer, wraps that with
 * vW0.c and options.g(), and tags it DataSource.MEMORY; Factory never returns null.
 */
package unnamed

import coil3.decode.DataSource

class ByteArrayFetcher(private val byteArray: ByteArray, options: ImageRequestOptions) : rq0 {
    private val options = options
    override suspend fun a(): eq0 {
        val buffer = Buffer2()
        buffer.apply {
            write(byteArray)
        }
        return Sx2(
            vW0.c(buffer, options.g()),
            null,
            DataSource.MEMORY
        )
    }

    class Factory : rq0.a<ByteArray> {
        override fun a(data: ByteArray, options: ImageRequestOptions, imageLoader: coil3.e): rq0? {
            return ByteArrayFetcher(data, options)
        }
    }
}
