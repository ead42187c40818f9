/*
 * A Compose Modifier.Node holding a mutable builder lambda, keyed by BuilderNodeKey.
 */
package unnamed

import androidx.compose.ui.Modifier

class BuilderModifierNode(var builder: (BuilderScope) -> Unit) :
  Modifier.Node(),
  StatefulModel {
  override val stateId: Any get() = BuilderNodeKey
}
