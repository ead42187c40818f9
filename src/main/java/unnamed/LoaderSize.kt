/*
 * Holds the loader size and stroke width, defaulting to 20dp and 2dp.
 */
package unnamed

data class LoaderSize(
    val default: Dp = 20.dp,
    val strokeWidth: Dp = 2.dp
)
