/*
 * Callable object that resolves a color by invoking the supplied lambda and returning its result.
 */
package unnamed

import androidx.compose.ui.graphics.Color

internal object ColorValueSelector : (() -> Color) -> Color {

    private fun getColorValue(it: () -> Color) = it()

    override fun invoke(it: () -> Color): Color {
        return getColorValue(it)
    }
}
