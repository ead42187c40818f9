/*
 * Applies an optional style's color to a small button's label and icon; a null style changes
 * nothing.
 */
package unnamed

import com.garrotia.design.button.SmallButton
import com.garrotia.design.extensions.setBorderlessForeground
import androidx.core.content.res.ResourcesCompat

fun SmallButtonStyle?.bind(button: SmallButton) {
    this?.let {
        button.binding.smallButtonLabel.setTextColor(
            ResourcesCompat.getColor(button.binding.smallButtonLabel.resources, it.colorRes, null)
        )
        button.binding.smallButtonIcon.setTintColorRes(it.colorRes)

        // Non-interactive styles leave focusable, clickable and foreground as they were, so
        // earlier settings persist.
        if (it.isInteractive) {
            button.setBorderlessForeground()
            button.isFocusable = true
            button.isClickable = true
        }
    }
}
