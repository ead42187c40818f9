package com.garrotia.design.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** The design system's theme (unnamed.TractorTheme) under the package the screens import it from. */
typealias TractorTheme = unnamed.TractorTheme

@Composable
fun TractorTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) = unnamed.TractorTheme(isDarkTheme, content)
