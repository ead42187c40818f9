package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The photo picker for up to maxItems items, offering only the given MIME types.
 */
class PickMultipleVisualMediaOfTypes(
    maxItems: Int,
    private val mimeTypes: Array<String>,
) : ActivityResultContracts.PickMultipleVisualMedia(maxItems) {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
}
