package unnamed

/**
 * The attachment limits of a line, stored in the line row; either may be unset.
 */
data class MmsConfiguration(
    val totalSizeLimit: Int?,
    val maxNumberOfFiles: Int?,
)
