/*
 * Supplies image streams by passing uri, maximum dimension and compression level unchanged to the
 * resize service.
 */
package unnamed

import java.io.InputStream

class ResizingImageLoader(private val resizeService: ImageResizeService) : ImageStreamProvider {

    override fun openStream(uri: String, maxDimension: Int, compressionLevel: Int): InputStream {
        return resizeService.openScaledImage(uri, maxDimension, compressionLevel)
    }
}
