package unnamed

import coil3.decode.DataSource

/**
 * The result of fetching an image.
 *
 * @param image The fetched image.
 * @param isSampled True if [image] is sampled.
 * @param dataSource The data source of [image].
 */
data class ImageFetchResult(
    val image: QV0,
    val isSampled: Boolean,
    val dataSource: DataSource,
) : eq0
