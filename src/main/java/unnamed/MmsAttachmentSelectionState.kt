package unnamed

/**
 * The rows of the MMS attachment selection sheet, each with its limits text; a null row is not shown.
 */
data class MmsAttachmentSelectionState(
    val images: FileLimitsViewState?,
    val video: FileLimitsViewState?,
    val audio: FileLimitsViewState?,
    val documents: FileLimitsViewState?,
    val scan: FileLimitsViewState?,
)
