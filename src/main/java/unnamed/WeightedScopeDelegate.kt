/*
 * Implements the top bar scope's Modifier extensions by running each one inside the wrapped scope,
 * so every call resolves to that scope's implementation.
 */
package unnamed

import androidx.compose.ui.Modifier

class WeightedScopeDelegate(private val scope: MultiSelectionTopBarScope) : Marker7, MultiSelectionTopBarScope {
    override fun Modifier.weight(weight: Float, fill: Boolean) = with(scope) { weight(weight, fill) }
    override fun Modifier.align(alignment: Alignment.Horizontal) = with(scope) { align(alignment) }
    override fun Modifier.alignCenter() = with(scope) { alignCenter() }
}
