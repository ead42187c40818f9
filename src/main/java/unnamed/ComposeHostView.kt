/*
 * An empty Compose modifier node that only adds the NodeMarker type.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class ComposeHostView : Modifier.Node(), NodeMarker {
}
