package unnamed

import java.io.InputStream

/**
 * Interface for processing image streams.
 */
interface ImageStreamProcessor {

    /**
     * Opens the image at the given URI, limited to [maxDimension] and compressed at [compressionLevel].
     *
     * @param uri the URI of the image.
     * @param maxDimension the largest dimension of the resulting image.
     * @param compressionLevel the compression level to apply.
     * @return a stream of the processed image.
     */
    fun openScaledImage(
        uri: String,
        maxDimension: Int,
        compressionLevel: Int,
    ): InputStream?

    /**
     * Compresses the image contained in the given stream.
     *
     * @param input the input stream containing the image to compress.
     * @return a stream of the compressed image.
     */
    fun compressStream(input: InputStream?): InputStream?
}
