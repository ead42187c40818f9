package unnamed

import android.content.ClipData
import android.content.ClipboardManager

internal class ClipboardTextWriter(
    private val clipboard: ClipboardManager,
) : ClipboardWriter {
    /**
     * Replaces the primary clip with an unlabelled plain-text clip holding text.
     */
    override fun copyText(text: String) {
        clipboard.setPrimaryClip(
            ClipData.newPlainText(null, text),
        )
    }
}
