/*
 * A Compose Modifier.Node with drawer, observer and density roles. Its callbackOf throws
 * NullPointerException rather than returning a NodeCallback.
 */
package unnamed

import androidx.compose.ui.Modifier

class PlaceholderModifierNode2 :
  Modifier.Node(),
  NodeDrawer,
  NodeObserver,
  DensityConverter {
  companion object {
    @JvmStatic
    fun callbackOf(node: PlaceholderModifierNode2): NodeCallback = throw NullPointerException()
  }
}
