/*
 * Provides insets whose value can be replaced at runtime. The current insets live in a state
 * holder, and each of the four measuring methods forwards to whatever value it holds at the time
 * of the call.
 */
package unnamed

import androidx.compose.foundation.layout.s
import androidx.compose.ui.unit.LayoutDirection

/**
 * With no argument, it starts from insetsOf(0, 0, 0, 0).
 */
class MutableInsets(initialInsets: s = insetsOf(0, 0, 0, 0)) : s {
    /**
     * Because the value is kept here rather than in a plain field, every forwarding call reads the
     * latest value assigned through insets.
     */
    private val insetsState = mutableStateOf(initialInsets)

    var insets: s
        get() = insetsState.value
        set(value) {
            insetsState.value = value
        }

    override fun a(density: DensityConverter): Int {
        return insets.a(density)
    }

    override fun b(
        density: DensityConverter,
        layoutDirection: LayoutDirection,
    ): Int {
        return insets.b(density, layoutDirection)
    }

    override fun c(density: DensityConverter): Int {
        return insets.c(density)
    }

    override fun d(
        density: DensityConverter,
        layoutDirection: LayoutDirection,
    ): Int {
        return insets.d(density, layoutDirection)
    }
}
