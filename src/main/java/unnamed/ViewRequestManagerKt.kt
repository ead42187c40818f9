/*
 * Lazily stores one request manager per view in a view tag, creating it under a lock on the view.
 */
package unnamed

import android.view.View
import coil3.request.ViewTargetRequestManager

/** Return the [ViewTargetRequestManager] for the given [View], creating and attaching one if needed. */
internal fun View.requestManager(): ViewTargetRequestManager {
    val requestManager = getTag(R.id.requestManagerTag) as? ViewTargetRequestManager

    if (requestManager == null) {
        // The tag is read again inside the lock, so two threads that both pass the first check
        // don't each create a manager.
        synchronized(this) {
            var newRequestManager: ViewTargetRequestManager?

            newRequestManager = getTag(R.id.requestManagerTag) as? ViewTargetRequestManager
            if (newRequestManager == null) {
                newRequestManager = ViewTargetRequestManager(this)
                addOnAttachStateChangeListener(newRequestManager)
                setTag(R.id.requestManagerTag, newRequestManager)
            }

            return newRequestManager
        }
    } else {
        return requestManager
    }

}
