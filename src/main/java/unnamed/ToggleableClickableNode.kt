/*
 * A clickable node that also publishes a toggleable state in semantics. The state is set at
 * construction and later replaced through updateState, which invalidates semantics only when the
 * state actually differs, then forwards the other settings to ClickableNode's update. Both the
 * constructor and updateState pass null for the same base argument.
 */
package unnamed

import androidx.compose.foundation.ClickableNode
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

class ToggleableClickableNode(
    var state: ToggleableState,
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
) : ClickableNode(
    interactionSource,
    indicationNodeFactory,
    useLocalIndication,
    enabled,
    null,
    role,
    onClick,
) {
    /**
     * Adds the current toggle state to the semantics that ClickableNode builds.
     */
    override fun SemanticsPropertyReceiver.applyAdditionalSemantics() {
        toggleableState = state
    }

    fun updateState(
        state: ToggleableState,
        interactionSource: MutableInteractionSource?,
        indicationNodeFactory: IndicationNodeFactory?,
        useLocalIndication: Boolean,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ) {
        // Comparing first avoids invalidating semantics on calls that leave the state unchanged.
        if (this.state != state) {
            this.state = state
            // notify semantics that we've changed
            invalidateSemantics()
        }
        super.update(
            interactionSource,
            indicationNodeFactory,
            useLocalIndication,
            enabled,
            null,
            role,
            onClick
        )
    }
}
