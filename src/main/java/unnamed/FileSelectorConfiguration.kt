package unnamed

/**
 * The limits of each kind of file the MMS selector offers, from the line's attachment configuration;
 * a kind the line does not accept has null limits.
 */
data class FileSelectorConfiguration(
    val image: FileSelectorLimits?,
    val other: FileSelectorLimits?,
    val document: FileSelectorLimits?,
    val audio: FileSelectorLimits?,
    val video: FileSelectorLimits?,
)
