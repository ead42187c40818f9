/*
 * Limits the media picker intent to the given MIME types through EXTRA_MIME_TYPES. Assigning flags
 * replaces any flags set by the base intent, leaving read URI permission as the only flag.
 */
package unnamed

import android.content.Context
import android.content.Intent

class OpenMimeTypesContract(maxItems: Int, private val mimeTypes: Array<String>) : MediaPickerContract(maxItems) {

    override fun createIntent(context: Context, input: MediaPickerConfig): Intent {
        return super.createIntent(context, input).apply {
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }
}
