package unnamed

import androidx.compose.ui.graphics.Color

/** The four colours of a slider's track: active and inactive, enabled and disabled. */
interface ProviderSource {
    val active: Color
    val inactive: Color
    val activeDisabled: Color
    val inactiveDisabled: Color
}
