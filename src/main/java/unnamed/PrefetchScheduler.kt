/*
 * Supplies the prefetch scheduler for composition. Under Robolectric it is one shared no-op
 * listener. Otherwise it is one ViewPrefetchScheduler per view, stored in the view's tag and
 * remembered per view.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Suppress("CheckResult")
private val robolectricPrefetchScheduler =
    if (Build.FINGERPRINT.lowercase() == "robolectric") {
        object : PrefetchListener {
            override fun onPrefetch(prefetchRequest: PrefetchRequest) {
                // No-op in Robolectric
            }
        }
    } else {
        null
    }

@Composable
fun rememberDefaultPrefetchScheduler(): PrefetchListener? {
    return if (robolectricPrefetchScheduler != null) {
        robolectricPrefetchScheduler
    } else {
        val view = LocalView.current
        // Make sure to cache in a tag and invalidate the cached scheduler if the view changes.
        remember(view) {
            val cachedScheduler = view.getTag(ViewTags.prefetchScheduler)
            // A scheduler already tagged on this view is reused, so every caller on the same view
            // shares one instance.
            if (cachedScheduler is PrefetchListener) {
                cachedScheduler
            } else {
                ViewPrefetchScheduler(view).also { view.setTag(ViewTags.prefetchScheduler, it) }
            }
        }
    }
}
