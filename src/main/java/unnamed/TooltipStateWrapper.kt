package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

/**
 * A tooltip's state as the tooltip's own buttons see it: they can close it.
 */
interface TooltipStateWrapper {
    fun dismiss()
}

/** Over Material's tooltip state. */
@OptIn(ExperimentalMaterial3Api::class)
class TooltipStateWrapperImpl(val tooltipState: TooltipState) : TooltipStateWrapper {
    override fun dismiss() = tooltipState.dismiss()
}
