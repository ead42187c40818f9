/*
 * Holds the colours, padding and border width a tag is drawn with, and builds each variant by
 * copying a base theme with only some fields replaced. The variant functions and preset getters
 * are composable because they read colour and spacing tokens from TractorTheme, so they can only
 * be used during composition. The companion presets start from an empty theme, apply the default
 * padding and then the neutral colours, and Info and Success layer their colours on top of that.
 * Custom themes fill in any unspecified text or icon colour from the container colour's luminance.
 */
package com.garrotia.design.compose.extended.tag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.Dp
import unnamed.BorderWidth
import unnamed.TractorTheme

/**
 * Tag theme
 *
 * @param color: container tag color.
 * @param textColor: content tag color.
 * @param iconColor: close icon color.
 * @param padding: container tag padding.
 * @param border: border width of container tag.
 * @param borderColor: border color of container tag.
 *
 * @constructor Create empty Tag theme
 */
data class TagTheme(
    val color: Color = Color.Unspecified,
    val textColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
    val padding: PaddingValues = PaddingValues(Dp(0f)),
    val border: Dp = BorderWidth().defaultValue,
    val borderColor: Color = Color.Unspecified,
) {

    /**
     * Changes only the padding (horizontal xxs, vertical xxxs) and keeps every colour and the
     * border of the receiver.
     */
    @Composable
    fun default(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.xxs, TractorTheme.dimens.spacing.xxxs)
    )

    /**
     * Changes only the three colours, so padding and border come from the receiver;
     * Default.success() keeps the Default padding.
     */
    @Composable
    fun success(): TagTheme = copy(
        color = TractorTheme.colors.text.success,
        textColor = TractorTheme.colors.text.contrastLight,
        iconColor = TractorTheme.colors.icon.contrastLight,
    )

    @Composable
    fun info(): TagTheme = copy(
        color = TractorTheme.colors.text.info,
        textColor = TractorTheme.colors.text.contrastLight,
        iconColor = TractorTheme.colors.icon.contrastLight,
    )

    @Composable
    fun neutral(): TagTheme = copy(
        color = TractorTheme.colors.surface.secondary,
        textColor = TractorTheme.colors.text.base,
        iconColor = TractorTheme.colors.icon.base,
    )

    /**
     * Uses the same spacing on both axes, unlike default(), which is tighter vertically.
     */
    @Composable
    fun small(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.small, TractorTheme.dimens.spacing.small)
    )

    /**
     * Property form of small() so it can be read as theme.small; it is recomputed on each read.
     */
    val small: TagTheme
        @Composable get() = small()

    @Composable
    fun medium(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.xxs, TractorTheme.dimens.spacing.xxs)
    )

    /**
     * An explicitly passed Color.Unspecified text or icon colour is also replaced: a dark fill
     * (luminance below 0.5) gets the contrastLight tokens, while a light or unspecified fill gets
     * the base tokens. Padding and border width stay as in the receiver.
     */
    @Composable
    fun custom(
        color: Color,
        textColor: Color = textColorFor(color),
        iconColor: Color = iconColorFor(color),
        borderColor: Color,
    ): TagTheme = copy(
        color = color,
        textColor = textColor.takeIf { it.isSpecified } ?: textColorFor(color),
        iconColor = iconColor.takeIf { it.isSpecified } ?: iconColorFor(color),
        borderColor = borderColor,
    )

    companion object {

        // Starts from Default, so a custom tag keeps the default padding; the Unspecified defaults
        // are resolved from color by the instance custom.
        @Composable
        fun custom(
            color: Color,
            textColor: Color = Color.Unspecified,
            iconColor: Color = Color.Unspecified,
            borderColor: Color = Color.Unspecified,
        ): TagTheme = Default.custom(
            color = color,
            textColor = textColor,
            iconColor = iconColor,
            borderColor = borderColor
        )

        // Built anew on each read, so it follows the current TractorTheme tokens.
        val Default: TagTheme
            @Composable get() = TagTheme()
                .default()
                .neutral()

        val Info: TagTheme
            @Composable get() = Default.info()

        val Neutral: TagTheme
            @Composable get() = Default.neutral()

        val Success: TagTheme
            @Composable get() = Default.success()

        // The JvmName is needed because the getters of default and Default would otherwise both
        // compile to getDefault and clash, and the same holds for info and Info.
        val default: TagTheme
            @JvmName("getDefaultTheme") @Composable get() = Default

        val info: TagTheme
            @JvmName("getInfoTheme") @Composable get() = Info
    }
}

/** The content colour that reads on a container: dark on light fills, light on dark ones. */
@Composable
private fun textColorFor(color: Color): Color =
    if (color.isSpecified && color.luminance() < 0.5f) TractorTheme.colors.text.contrastLight else TractorTheme.colors.text.base

/**
 * Black, with luminance 0, gets contrastLight; white, with luminance 1, gets base. An unspecified
 * colour always falls back to base.
 */
@Composable
private fun iconColorFor(color: Color): Color =
    if (color.isSpecified && color.luminance() < 0.5f) TractorTheme.colors.icon.contrastLight else TractorTheme.colors.icon.base
