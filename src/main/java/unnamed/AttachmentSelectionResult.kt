/*
 * Each of the three LimitExceeded outcomes carries the limit that was hit, so a caller can show
 * it.
 */
package unnamed

/**
 * The outcome of adding selected files to a conversation's draft.
 */
sealed interface AttachmentSelectionResult {
    data object Success : AttachmentSelectionResult

    data object LineConfigurationMissing : AttachmentSelectionResult

    /**
     * Groups the size and count failures so that one branch can handle them all.
     */
    sealed interface LimitExceeded : AttachmentSelectionResult

    data class MediaSizeLimitExceeded(val maxSize: Int) : LimitExceeded

    data class TotalSizeLimitExceeded(val totalSizeLimit: Int) : LimitExceeded

    data class MaxNumberOfFilesExceeded(val maxNumberOfFiles: Int) : LimitExceeded
}
