/*
 * Wraps text context menu items so a composable can read their resolved string.
 */
package unnamed

import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.runtime.Composable

public class TextItemLambda public constructor(
  public val items: TextContextMenuItems
) {
  @Composable
  public fun resolveText(): String = items.resolvedString()
}
