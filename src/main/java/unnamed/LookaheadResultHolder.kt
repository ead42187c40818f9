/*
 * Pairs a mutable MeasureResult with a placeable whose state decides isEnabled.
 */
package unnamed

import androidx.compose.ui.node.LookaheadCapablePlaceable

class LookaheadResultHolder(var result: MeasureResult, val placeable: LookaheadCapablePlaceable) :
    FeatureToggle {
    override fun isEnabled(): Boolean {
        return placeable.G().b()
    }
}
