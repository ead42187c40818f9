/*
 * Pairs a BottomSheetState with an enabled flag kept in Compose snapshot state, so reads of
 * enabled observe its changes.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import com.composables.core.BottomSheetState

class BottomSheetStateHolder(
    val state: BottomSheetState,
    enabled: Boolean
) {
    private val enabledState = mutableStateOf(enabled)

    var enabled: Boolean
        get() = enabledState.value
        set(enabled) {
            this.enabledState.value = enabled
        }
}
