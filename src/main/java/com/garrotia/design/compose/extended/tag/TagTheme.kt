package com.garrotia.design.compose.extended.tag

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import unnamed.BorderWidth
import unnamed.Color
import unnamed.Dp
import unnamed.PaddingValues
import unnamed.TractorTheme
import unnamed.iconColorFor
import unnamed.isSpecified
import unnamed.textColorFor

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
     * Changes padding only and keeps every color, so it can be chained with a color variant in
     * either order.
     */
    @Composable
    fun default(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.tag, TractorTheme.dimens.spacing.small)
    )

    @Composable
    fun success(): TagTheme = copy(
        color = TractorTheme.colors.background.success,
        textColor = TractorTheme.colors.text.onSuccess,
        iconColor = TractorTheme.colors.icon.onSuccess,
    )

    @Composable
    fun info(): TagTheme = copy(
        color = TractorTheme.colors.background.informative,
        textColor = TractorTheme.colors.text.onInformative,
        iconColor = TractorTheme.colors.icon.onInformative,
    )

    @Composable
    fun neutral(): TagTheme = copy(
        color = TractorTheme.colors.backgroundNeutral.secondary,
        textColor = TractorTheme.colors.text.onNeutral,
        iconColor = TractorTheme.colors.icon.onNeutral,
    )

    @Composable
    fun small(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.small, TractorTheme.dimens.spacing.small)
    )

    @Composable
    fun medium(): TagTheme = copy(
        padding = PaddingValues(TractorTheme.dimens.spacing.tag, TractorTheme.dimens.spacing.tag)
    )

    /**
     * Explicitly passed Color.Unspecified for text or icon still falls back to the color derived
     * from the container color, since the companion overload forwards Unspecified as its default.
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

        // Builds on Default, so the result keeps the default padding and border width. Omitting
        // borderColor leaves it Unspecified.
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

        // Built anew on each read inside composition, so it follows the current TractorTheme
        // values rather than caching them.
        val Default: TagTheme
            @Composable get() = TagTheme()
                .default()
                .neutral()

        // Info, Neutral and Success take the padding from Default and replace only the three
        // colors.
        val Info: TagTheme
            @Composable get() = Default.info()

        val Neutral: TagTheme
            @Composable get() = Default.neutral()

        val Success: TagTheme
            @Composable get() = Default.success()
    }
}
