package unnamed

interface MmsLimitFormatter {
    /**
     * Builds all the formatted limit texts from one MmsFileLimits value.
     */
    fun getFileLimits(mmsFileLimits: MmsFileLimits): FormattedMmsLimits
    fun getLimitTitle(): String
    fun formatAttachmentMaxSize(attachmentMaxSize: Int): String
    fun formatTotalSizeLimit(totalSizeLimit: Int): String
    fun formatTotalSize(totalSize: Int): String
}
