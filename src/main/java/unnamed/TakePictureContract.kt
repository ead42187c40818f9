/*
 * Contract that asks a camera app to store a photo at the given Uri and reports success as
 * RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

open class TakePictureContract : ResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * Only the result code counts; the returned intent is ignored.
     */
    final override fun parseResult(resultCode: Int, intent: Intent?) =
        resultCode == Activity.RESULT_OK

    final override fun createSynchronousResult(
        context: Context,
        input: Uri
    ): ResultContract.ResultBox<Boolean>? {
        return null
    }
}
