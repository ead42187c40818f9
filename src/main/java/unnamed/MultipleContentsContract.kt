package unnamed

import android.content.Intent
import android.net.Uri

/**
 * Contract with a [String] input whose result is a list of [Uri]s.
 */
open class MultipleContentsContract : ActivityResultContract<String, List<Uri>>() {

    companion object {
        /**
         * Collects the distinct URIs of the intent's data and clip data.
         */
        fun Intent.extractUris(): List<Uri> {
            // The set drops a URI that appears both in data and in clip data. Its insertion order
            // keeps data first.
            val uris = mutableSetOf<Uri>()
            data?.also { uris.add(it) }
            val clipData = this.clipData
            // With neither data nor clip data there is nothing to collect.
            if (clipData == null && uris.isEmpty()) {
                return listOf()
            }

            clipData?.apply {
                (0 until itemCount).forEach { index ->
                    getItemAt(index).uri?.also { uris.add(it) }
                }
            }

            return ArrayList(uris)
        }
    }
}
