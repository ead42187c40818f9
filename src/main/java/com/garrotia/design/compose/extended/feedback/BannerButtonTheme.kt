package com.garrotia.design.compose.extended.feedback

import androidx.compose.runtime.Composable
import unnamed.ButtonColorFactory
import unnamed.ButtonTheme
import unnamed.TractorTheme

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

                // Only the colors are overridden; everything else comes from ButtonTheme.Default.
                return ButtonTheme.Default.copy(
                    colors = ButtonColorFactory.neutralAlternative(colors),
                )
            }
    }
}
