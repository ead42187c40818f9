package unnamed

import coil3.decode.DataSource

/** The request was successful. */
data class SuccessResult(
    val image: QV0,
    override val request: mW0,
    val dataSource: DataSource,
    val memoryCacheKey: Or1.b?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : tW0
