/*
 * Wraps a ClipDescription in a new ClipDescriptionHolder on each call.
 */
package unnamed

import android.content.ClipDescription

fun ClipDescription.wrap(): ClipDescriptionHolder {
    return ClipDescriptionHolder(this)
}
