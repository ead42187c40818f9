/*
 * A modifier node that adds nothing beyond the base node.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class EmptyModifierElement : Modifier.Node()
