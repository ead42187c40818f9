/*
 * Exposes a size, start and end indexes, a CrossStatus, a start-handle flag and a selection, plus
 * start, end, first and last entries, iteration over the entries and an overlap check with another
 * state.
 */
package unnamed

import androidx.compose.foundation.text.selection.CrossStatus

interface TextSelectionState {
  val size: Int

  val isStartHandle: Boolean

  val startInfo: androidx.compose.foundation.text.selection.b

  val endInfo: androidx.compose.foundation.text.selection.b

  fun forEachInfo(block: (androidx.compose.foundation.text.selection.b) -> Unit)

  val startIndex: Int

  val crossStatus: CrossStatus

  val selection: androidx.compose.foundation.text.selection.c

  val firstInfo: androidx.compose.foundation.text.selection.b

  val lastInfo: androidx.compose.foundation.text.selection.b

  val endIndex: Int

  fun overlapsWith(other: TextSelectionState): Boolean
}
