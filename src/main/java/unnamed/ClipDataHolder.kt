/*
 * Wraps a ClipData and exposes its description, re-wrapped on each read.
 */
package unnamed

import android.content.ClipData

class ClipDataHolder(
  val clipData: ClipData
) {
  val description: ClipDescriptionHolder
    get() = clipData.description.wrapClipDescription()
}
