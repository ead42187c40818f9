/*
 * Supplies Material 3 time picker defaults. colors() reads a ColorScheme extension that returns
 * the scheme's timePickerColors when it is set. Otherwise it builds a TimePickerColors from
 * DesignTokens3 entries, with a transparent unselected period-selector container, and writes the
 * result into timePickerColors.
 */
package unnamed

import androidx.compose.material3.fromToken
import androidx.compose.material3.u
import androidx.compose.runtime.Composable

object TimePickerDefaults {

    /**
     * Resolved from MaterialTheme.colorScheme, so the colors follow whichever scheme the current
     * composition provides.
     */
    @Composable
    fun colors(): TimePickerColors =
        MaterialTheme.colorScheme.defaultTimePickerColors

    @Composable
    fun layoutType(): Int =
        u.a()

    /**
     * The elvis operator builds a new TimePickerColors only when timePickerColors is null; the
     * also block then stores that object in timePickerColors for later reads of the same scheme.
     */
    val ColorScheme.defaultTimePickerColors: TimePickerColors
        get() = timePickerColors
            ?: TimePickerColors(
                backgroundColor = fromToken(DesignTokens3.searchBarContainerColor),
                containerColor = fromToken(DesignTokens3.surfaceContainerHighColor),
                periodSelectorBorderColor = fromToken(DesignTokens3.outlineColor),
                clockDialSelectedContentColor = fromToken(DesignTokens3.leadingIconColor),
                clockDialUnselectedContentColor = fromToken(DesignTokens3.onSurfaceColor),
                selectorColor = fromToken(DesignTokens3.primaryColor),
                periodSelectorSelectedContainerColor = fromToken(DesignTokens3.tertiaryContainerColor),
                periodSelectorUnselectedContainerColor = Color.Transparent,
                periodSelectorSelectedContentColor = fromToken(DesignTokens3.tertiaryTextColor),
                periodSelectorUnselectedContentColor = fromToken(DesignTokens3.secondaryLabelColor),
                timeSelectorSelectedContainerColor = fromToken(DesignTokens3.primaryContainerColor),
                timeSelectorUnselectedContainerColor =
                    fromToken(DesignTokens3.searchBarBackgroundColor),
                timeSelectorSelectedContentColor =
                    fromToken(DesignTokens3.onPrimaryContainerTextColor),
                timeSelectorUnselectedContentColor =
                    fromToken(DesignTokens3.disabledColor),
            )
                .also { timePickerColors = it }
}
