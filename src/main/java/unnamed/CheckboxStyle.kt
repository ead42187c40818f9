/*
 * Pairs checkbox colors and dimensions into a ButtonStyle3; the primary factory reads the current
 * DesignTheme, so it can only be called from composition.
 */
package unnamed

import androidx.compose.runtime.Composable

public class CheckboxStyle constructor(
    override val colors: Colors2,
    override val dimens: Dimens2,
) : ButtonStyle3 {

    public companion object {
        @Composable
        public fun primary(
            dimens: Dimens2 = mediumCheckboxStyle(DesignTheme.dimens),
        ): CheckboxStyle =
            CheckboxStyle(
                colors = primaryCheckboxColors(DesignTheme.colors),
                dimens = dimens,
            )
    }
}
