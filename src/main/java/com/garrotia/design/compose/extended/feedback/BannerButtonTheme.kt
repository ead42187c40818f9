package com.garrotia.design.compose.extended.feedback

import androidx.compose.runtime.Composable
import unnamed.ButtonColorSet
import unnamed.ButtonTheme
import unnamed.ColorUtils
import unnamed.TractorTheme
import unnamed.buttonDimensions

/**
 * Helper to create button theme for banner feedback component.
 */
internal class BannerButtonTheme {

    companion object {

        val Default: ButtonTheme
            /**
             * This is a composable getter because it reads the current theme, so it builds a new
             * theme on each read and caches nothing.
             */
            @Composable get() {
                val colors = TractorTheme.colors
                val rippleSet = ColorUtils.Ripple

                // Only colors and sizes are overridden; everything else comes from
                // ButtonTheme.Default.
                return ButtonTheme.Default.copy(
                    colors = ButtonColorSet(
                        quat = colors.primary.defaultColor,
                        bgPrimary = colors.dark.lightColor,
                        primaryPressed = rippleSet.defaultColor,
                        primaryFocus = rippleSet.defaultColor,
                        quatPressed = colors.primary.darkColor,
                        bgPrimaryPressed = colors.dark.darkColor,
                        quatFocus = colors.intention.informationColor,
                    ),
                    sizes = TractorTheme.dimens.buttonDimensions(),
                )
            }
    }
}
