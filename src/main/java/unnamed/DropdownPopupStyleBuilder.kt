/*
 * Builds the default dropdown popup style from TractorTheme values. The popup content combines the
 * dropdown shape, the popup enter and exit animations, primary and elevated colors, and thin
 * border and medium spacing. The exclusions combine a minimum size built from medium spacing twice
 * with small spacing.
 */
package unnamed

import androidx.compose.runtime.Composable

public object DropdownPopupStyleBuilder {

    @Composable
    public fun default(): DropdownPopupStyle {

        val cornerShape1: LimitedCornerShape = TractorTheme.shapes.dropdown
        val rowPadding: RowPadding = RowPadding(TractorTheme.animations.popup.enter, TractorTheme.animations.popup.exit)
        val rowItemStyle: RowItemStyle = RowItemStyle(TractorTheme.colors.content.primary, TractorTheme.colors.surface.elevated)
        val rowMenuContentDimens: RowMenuContentDimens = RowMenuContentDimens(TractorTheme.dimens.border.thin, TractorTheme.dimens.spacing.medium)
        val content: PopupContent = PopupContent(cornerShape1, rowPadding, rowItemStyle, rowMenuContentDimens)

        val min: WindowMinSize = from(TractorTheme.dimens.spacing.medium, TractorTheme.dimens.spacing.medium)
        val exclusions: ValueExclusions = ValueExclusions(min, TractorTheme.dimens.spacing.small)

        val result: DropdownPopupStyle = DropdownPopupStyle(content, exclusions)
        return result
    }

}
