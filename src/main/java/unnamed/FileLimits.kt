/*
 * Pairs a maximum size with the list of allowed file extensions.
 */
package unnamed

data class FileLimits(
    val maxSize: Int,
    val extensions: List<String>,
)
