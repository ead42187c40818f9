package unnamed

/**
 * The limits of one kind of file the selector offers: the largest size in bytes and the extensions.
 */
data class FileSelectorLimits(
    val maxSize: Int,
    val extensions: List<String>,
)
