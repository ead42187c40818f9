/*
 * Puts the given text on the system clipboard as an unlabeled plain-text primary clip, replacing
 * the current clip.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager

internal class ClipboardTextWriter(
    private val clipboard: ClipboardManager,
) : TextSink {
    override fun setText(text: String?) {
        clipboard.setPrimaryClip(
            ClipData.newPlainText(null, text),
        )
    }
}
