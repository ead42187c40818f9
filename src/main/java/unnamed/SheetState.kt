package unnamed

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Whether a screen's own bottom sheet (the keypad's BottomSheet) is up, and its measured height
 * in pixels, which the sheet moves by to hide below the screen's edge.
 */
@Stable
class SheetState(isExpanded: Boolean = true) {
    var isExpanded by mutableStateOf(isExpanded)
        private set

    var sheetHeight by mutableFloatStateOf(0f)
        private set

    fun updateHeight(height: Int) {
        sheetHeight = height.toFloat()
    }

    fun onExpanded() {
        isExpanded = true
    }

    fun onCollapsed() {
        isExpanded = false
    }

    fun show() = onExpanded()

    fun hide() = onCollapsed()
}
