package unnamed

import androidx.core.graphics.Insets

/** A modal that sizes itself below the hosting activity's toolbar: the insets it gives. */
interface ToolbarDelegateProvider {
    fun getToolbarDelegate(): Insets?
}
