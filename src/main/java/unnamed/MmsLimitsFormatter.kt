/*
 * Turns MMS attachment limits into localized UI strings. Each configured category becomes a title
 * with its size limit plus a subtitle, and single sizes become max-size strings. All sizes pass
 * through formatSize, which picks megabytes or kilobytes by threshold.
 */
package unnamed

import android.content.Context
import java.text.DecimalFormat

internal class MmsLimitsFormatter(private val context: Context) : MmsLimitFormatter {

    /**
     * totalSize both picks the plural form and fills the format argument.
     */
    override fun formatTotalSize(totalSize: Int) =
        context.resources.getQuantityString(R.plurals.mms_total_size, totalSize, totalSize)

    /**
     * Categories absent from the configuration stay null in the result; the other category fills
     * the scan slot.
     */
    override fun getFileLimits(mmsFileLimits: FileSelectorConfiguration): MmsAttachmentSelectionState {
        return MmsAttachmentSelectionState(
            images = mmsFileLimits.image?.let {
                val (size, suffix) = formatSize(it.maxSize)
                FileLimitsViewState(
                    title = context.getString(R.string.mms_limit_image, size, suffix),
                    subTitle = it.extensions.joinToString(", "),
                )
            },
            video = mmsFileLimits.video?.let {
                val (size, suffix) = formatSize(it.maxSize)
                FileLimitsViewState(
                    title = context.getString(R.string.mms_limit_video, size, suffix),
                    subTitle = it.extensions.joinToString(", "),
                )
            },
            audio = mmsFileLimits.audio?.let {
                val (size, suffix) = formatSize(it.maxSize)
                // Audio shows a fixed formats string, not the configured extensions.
                FileLimitsViewState(
                    title = context.getString(R.string.mms_limit_audio, size, suffix),
                    subTitle = context.getString(R.string.mms_audio_formats),
                )
            },
            documents = mmsFileLimits.document?.let {
                val (size, suffix) = formatSize(it.maxSize)
                FileLimitsViewState(
                    title = context.getString(R.string.mms_limit_document, size, suffix),
                    subTitle = it.extensions.joinToString(", "),
                )
            },
            scan = mmsFileLimits.other?.let {
                val (size, suffix) = formatSize(it.maxSize)
                FileLimitsViewState(
                    title = context.getString(R.string.mms_limit_other, size, suffix),
                    subTitle = it.extensions.joinToString(", "),
                )
            },
        )
    }

    /**
     * Shares the mms_max_size string with formatTotalSizeLimit.
     */
    override fun formatAttachmentMaxSize(attachmentMaxSize: Int): String {
        val (size, suffix) = formatSize(attachmentMaxSize)
        return context.getString(R.string.mms_max_size, size, suffix)
    }

    override fun getLimitTitle(): String = context.getString(R.string.mms_limit_title)

    override fun formatTotalSizeLimit(totalSizeLimit: Int): String {
        val (size, suffix) = formatSize(totalSizeLimit)
        return context.getString(R.string.mms_max_size, size, suffix)
    }

    /**
     * Divides by decimal powers, not 1024: 1,500,000 bytes gives ("1.5", MB), while 999,999 gives
     * 999.999 KB, which formats to ("1000", KB).
     */
    private fun formatSize(sizeBytes: Int): Pair<String, String> {
        val (size, suffix) = if (sizeBytes >= 1_000_000f) {
            sizeBytes / 1_000_000.0 to context.getString(R.string.size_unit_mb)
        } else {
            sizeBytes / 1000.0 to context.getString(R.string.size_unit_kb)
        }
        // "#.#" keeps at most one decimal and drops a trailing zero, so 2.0 becomes "2"; the
        // default locale's decimal separator is used.
        return DecimalFormat("#.#").format(size) to suffix
    }

    companion object
}
