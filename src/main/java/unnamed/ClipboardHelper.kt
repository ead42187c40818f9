/*
 * Puts the Android system clipboard behind PlatformClipboard, converting between ClipData and
 * ClipDataHolder. The secondary constructor gets the ClipboardManager service from a Context.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

class ClipboardHelper(val clipboardManager: ClipboardManager) : PlatformClipboard {
    constructor(context: Context) : this(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)

    override fun getPrimaryClip(): ClipDataHolder? {
        // Null when the clipboard holds no clip.
        return clipboardManager.primaryClip?.let { ClipDataHolder(it) }
    }

    override fun hasPlainText(): Boolean {
        // Checks only the clip description, so no clip data is read; any text subtype matches, and
        // a missing description gives false.
        return clipboardManager.primaryClipDescription?.hasMimeType("text/*") ?: false
    }

    override fun setPrimaryClip(clipEntry: ClipDataHolder?) {
        if (clipEntry == null) {
            // Clearing the clip needs API 28; older versions get an empty text clip instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ClipboardApi28.clearPrimaryClip(clipboardManager)
            } else {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""))
            }
        } else {
            // The holder's ClipData is set as is.
            clipboardManager.setPrimaryClip(clipEntry.clipData)
        }
    }
}
