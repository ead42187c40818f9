package com.garrotia.design.compose.scaffold.pager

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static and null by default, so only content inside HorizontalViewPager gets a control.
 */
public val LocalViewPagerControl: ProvidableCompositionLocal<ViewPagerControl<*>?> =
    staticCompositionLocalOf { null }
