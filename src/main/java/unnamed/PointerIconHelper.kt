/*
 * Resolves a PointerIcon2 into an Android PointerIcon and sets it on a view.
 */
package unnamed

import android.content.Context
import android.view.PointerIcon
import android.view.View

internal object PointerIconHelper {
    fun applyPointerIcon(view: View, icon: PointerIcon2) {
        val pointerIcon = resolvePointerIcon(view.context, icon)
        // Skips the setter when the view already shows an equal icon.
        if (view.pointerIcon != pointerIcon) {
            view.pointerIcon = pointerIcon
        }
    }

    /**
     * Any type other than the two handled ones falls back to the system arrow icon.
     */
    fun resolvePointerIcon(context: Context, icon: PointerIcon2): PointerIcon {
        return when (icon) {
            is NativePointerIcon -> icon.pointerIcon
            is SystemPointerIconType -> PointerIcon.getSystemIcon(context, icon.type)
            else -> PointerIcon.getSystemIcon(context, PointerIcon.TYPE_ARROW)
        }
    }
}
