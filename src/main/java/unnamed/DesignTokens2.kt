/*
 * Holds fixed Material 3 token references, dp sizes and opacities for a component's container,
 * icon, label and state styling, grouped by layout size. Many colors are aliases of earlier
 * entries, so a change to a base token carries through each alias that resolves to it. Kotlin
 * initializes object properties in declaration order, so an alias must stay below the property it
 * reads, or it would see an uninitialized value.
 */
package unnamed

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object DesignTokens2 {

    val LeadingSpace = 16.dp
    val TrailingSpace = 16.dp

    private val SecondaryColor = ColorSchemeKeyTokens.Secondary

    val SurfaceColor = ColorSchemeKeyTokens.Surface

    val ContainerElevation = Spacing.spacingNone

    val CornerShape = ShapeKeyTokens.CornerNone

    val OnSurfaceColor = ColorSchemeKeyTokens.OnSurface

    // Disabled State

    val DisabledOpacity = 0.38f

    /**
     * Disabled content resolves to ColorSchemeKeyTokens.OnSurface through OnSurfaceColor.
     */
    val DisabledContentColor = OnSurfaceColor

    val DisabledIconOpacity = 0.38f

    val DisabledIconColor = DisabledContentColor
    // State Layer

    val HoverOpacity = 0.38f

    val FocusOpacity = Spacing.spacingM

    /**
     * Starts the pressed and selected chain: FocusContentColor, PressedContentColor,
     * PressedIndicatorColor and SelectedContentColor all resolve to OnSurface through
     * DisabledIconColor.
     */
    private val FocusContentColor = DisabledIconColor

    private val OnSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant

    /**
     * Starts the hover, focus and drag chain: HoverContentColor, FocusIndicatorColor,
     * HoverIndicatorColor, DragContentColor and DragIndicatorColor all resolve to
     * OnSurfaceVariant.
     */
    private val HoverContentColor = OnSurfaceVariantColor

    private val PressedContentColor = FocusContentColor

    private val FocusIndicatorColor = HoverContentColor

    private val HoverIndicatorColor = FocusIndicatorColor

    private val PressedIndicatorColor = PressedContentColor

    private val DragContentColor = HoverIndicatorColor

    private val DragIndicatorColor = DragContentColor

    val SelectedContentColor = PressedIndicatorColor

    val LabelTextFont = TypographyKeyTokens.BodyLarge


    // Container
    val ContainerHeight = 69.dp

    val PrimaryContainerColor = ColorSchemeKeyTokens.PrimaryContainer

    val OnPrimaryContainerColor = ColorSchemeKeyTokens.OnPrimaryContainer

    val TitleFont = TypographyKeyTokens.TitleMedium

    val CornerFullShape = ShapeKeyTokens.CornerFull


    //COMPACT
    val ContainerHeightSmall = 40.dp

    /**
     * Resolves to ColorSchemeKeyTokens.OnSurfaceVariant through the drag, hover and focus aliases
     * above.
     */
    val IconColor = DragIndicatorColor

    val IconSize = 24.dp

    //MEDIUM

    val ContainerHeightLarge = 56.dp

    val SelectedCornerShape = CornerShape


    val MinContainerHeight = 56.dp

    val IconPadding = 16.dp

    /**
     * Resolves through SelectedCornerShape and CornerShape to ShapeKeyTokens.CornerNone.
     */
    val SelectedShape = SelectedCornerShape


    val MaxContainerHeight = 100.dp

    // Trailing
    val TrailingContainerHeight = 56.dp

    val TrailingIconColor = IconColor

    val LabelSmallFont = TypographyKeyTokens.LabelSmall


    val SelectedTrailingIconColor = SelectedContentColor // SelectedContentColor

    val DefaultTrailingIconColor = TrailingIconColor

    val ActiveTrailingIconColor = DefaultTrailingIconColor


    val PrimaryColor = ColorSchemeKeyTokens.Primary

    // EXPANDED - COMPACT
    val ExpandedContainerHeight = 56.dp
    /**
     * Follows ActiveTrailingIconColor, DefaultTrailingIconColor, TrailingIconColor and IconColor,
     * so it ends at OnSurfaceVariant; ExpandedTrailingIconColor and ExpandedTrailingColor share
     * it.
     */
    val ExpandedIconColor = ActiveTrailingIconColor

    val BodyMediumFont = TypographyKeyTokens.BodyMedium

    val ExpandedMaxHeight = 88.dp

    val ExpandedTrailingIconColor = ExpandedIconColor

    val ExpandedIconSize = 24.dp

    val ExpandedPadding = 16.dp

    val ExpandedTrailingColor = ExpandedTrailingIconColor

    /**
     * Same token as LabelSmallFont, TypographyKeyTokens.LabelSmall.
     */
    val ExpandedLabelFont = LabelSmallFont

    /**
     * Resolves through SelectedTrailingIconColor and SelectedContentColor to OnSurface, not to the
     * OnSurfaceVariant used by the other expanded icon colors.
     */
    val ExpandedFocusColor = SelectedTrailingIconColor


    // Large
    val ExpandedHeightLarge = 72.dp

}
