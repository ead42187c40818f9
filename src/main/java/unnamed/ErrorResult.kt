package unnamed

/**
 * Result of an image request that failed, holding the [throwable] that caused the failure.
 */
data class ErrorResult(
    /** Image of the failed request, if any. */
    val image: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult
