/*
 * Creates an ImageLoader by passing all three arguments unchanged to AppImageLoaderImpl.
 */
package unnamed

import coil3.util.Logger

internal object ImageLoaderFactory {
    fun createImageLoader(
        imageLoader: coil3.e,
        systemCallbacks: Completable,
        logger: Logger?
    ): ImageLoader = AppImageLoaderImpl(
        imageLoader,
        systemCallbacks,
        logger
    )
}
