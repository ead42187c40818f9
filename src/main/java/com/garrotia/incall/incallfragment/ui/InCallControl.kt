/*
 * Holds everything needed to draw and run one in-call control button. With the defaults, the
 * action does nothing, all flags are false, and there is no dropdown or tooltip.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.annotation.DrawableRes
import unnamed.DropdownViewState
import unnamed.TooltipViewState

data class InCallControl(
    val tagname: String,
    val text: String,
    @param:DrawableRes val iconResId: Int,
    val action: () -> Unit = {},
    val isHighlighted: Boolean = false,
    val isLoading: Boolean = false,
    val isSoftDisabled: Boolean = false,
    val dropdownViewState: DropdownViewState? = null,
    val tooltipViewState: TooltipViewState? = null,
) {
    /** A toggle control that is on (muted, held...) is drawn highlighted. */
    val isChecked: Boolean get() = isHighlighted
}
