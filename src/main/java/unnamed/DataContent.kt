/*
 * Wraps a ContentData and hands it back unchanged from the overridden b().
 */
package unnamed

import androidx.compose.animation.c

class DataContent constructor(
  private val data: ContentData,
) : c() {
  override fun b(): ContentData = data
}
