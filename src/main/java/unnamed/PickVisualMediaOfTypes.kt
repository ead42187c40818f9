package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The photo picker for one item, offering only the given MIME types.
 */
class PickVisualMediaOfTypes(
    private val mimeTypes: Array<String>,
) : ActivityResultContracts.PickVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        super.createIntent(context, input).putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
}
