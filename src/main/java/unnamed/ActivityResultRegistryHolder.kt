/*
 * Exposes an ActivityResultRegistry for implementers to hand out.
 */
package unnamed

import androidx.activity.result.ActivityResultRegistry

interface ActivityResultRegistryHolder {
    val activityResultRegistry: ActivityResultRegistry
}
