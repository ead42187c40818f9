/*
 * Builds the default dropdown item style: horizontal padding comes from the theme's spacing
 * dimensions and vertical padding is zero. It reads TractorTheme, so it must run during
 * composition.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object DropdownItemStyleBuilder {
    @Composable
    fun createDefault(): DropdownItemStyle {
        val dimens = TractorTheme.getDimens()
        return DropdownItemStyle(
            paddingValues =
                PaddingValues(
                    horizontal = dimens.spacing().horizontal(),
                    vertical = 0.dp,
                ),
        )
    }
}
