/*
 * A clickable node whose click reports the negation of its checked value through onCheckedChange,
 * and whose semantics expose checked as a toggleable state. Until the first update, clicks go
 * through the constructor lambda, which captured the constructor's checked value and callback.
 * After update, the click handler becomes onClick, which reads the node's current fields. update
 * invalidates semantics only when checked changes, then stores the new callback and passes the
 * settings with onClick to V3.
 */
package unnamed

import androidx.compose.foundation.ClickableNode
import androidx.compose.ui.semantics.toggleableState

/**
 * Clickable node that flips a boolean value on each click.
 */
class ToggleableClickableNode2(
    private var checked: Boolean,
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationProvider?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    role: Role?,
    private var onCheckedChange: ((Boolean) -> Unit)
) : ClickableNode(interactionSource, indicationNodeFactory, useLocalIndication, enabled, null, role, { invokeToggled(onCheckedChange, checked) }) {

    // Reads checked and onCheckedChange at click time, so values stored by a later update change
    // what a click reports.
    private val onClick: () -> Unit = { toggleOnClick(this) }

    private companion object {
        /**
         * For example, with checked true a click calls onCheckedChange(false); the node's own
         * checked stays true until update passes a new value.
         */
        private val toggleOnClick: (ToggleableClickableNode2.() -> Unit) = {
            onCheckedChange(!checked)
        }

        /**
         * Works only on the pair given to it, so it fits the constructor, where the fields cannot
         * yet be read from this.
         */
        private val invokeToggled: (((Boolean) -> Unit, Boolean) -> Unit) = { onCheckedChange: (Boolean) -> Unit, checked: Boolean ->
            onCheckedChange(!checked)
        }
    }

    fun update(
        checked: Boolean,
        interactionSource: MutableInteractionSource?,
        indicationNodeFactory: IndicationProvider?,
        useLocalIndication: Boolean,
        enabled: Boolean,
        role: Role?,
        onCheckedChange: ((Boolean) -> Unit)
    ) {
        // Invalidating only on a real change avoids recomputing semantics on every update.
        if (this.checked != checked) {
            this.checked = checked
            SemanticsInvalidation.invalidateSemantics(this)
        }

        // The callback is stored before the call to V3, so onClick uses the new callback from then
        // on.
        this.onCheckedChange = onCheckedChange
        super.V3(interactionSource, indicationNodeFactory, useLocalIndication, enabled, null, role, onClick)
    }

    override fun SemanticsScope.x3() {
        toggleableState = toToggleableState(checked)
    }
}
