package unnamed

interface MmsLimitFormatter {
    /**
     * Builds all the formatted limit texts from one FileSelectorConfiguration value.
     */
    fun getFileLimits(mmsFileLimits: FileSelectorConfiguration): MmsAttachmentSelectionState
    fun getLimitTitle(): String
    fun formatAttachmentMaxSize(attachmentMaxSize: Int): String
    fun formatTotalSizeLimit(totalSizeLimit: Int): String
    fun formatTotalSize(totalSize: Int): String
}
