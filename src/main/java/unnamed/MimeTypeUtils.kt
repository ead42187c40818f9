/*
 * Looks up a file extension's MIME type via Android's MimeTypeMap, null if unknown.
 */
package unnamed

import android.webkit.MimeTypeMap

object MimeTypeUtils {
    fun getMimeType(extension: String?): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
