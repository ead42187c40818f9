package unnamed

import androidx.annotation.ColorRes

/** The look of a SmallButton in one state: its label and icon colour, and whether it takes clicks. */
data class SmallButtonStyle(@ColorRes val colorRes: Int, val isInteractive: Boolean = false)
