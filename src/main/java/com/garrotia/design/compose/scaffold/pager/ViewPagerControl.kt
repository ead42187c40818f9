package com.garrotia.design.compose.scaffold.pager

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static and null by default, so only content inside HorizontalViewPager gets a control.
 */
public val LocalViewPagerControl: ProvidableCompositionLocal<ViewPagerControl<*>?> =
    staticCompositionLocalOf { null }

/** Lets a page lock or unlock the swipe between pages of the pager it is shown in. */
class ViewPagerControl<PageId>(navigator: ViewPagerState<PageId>) {
    val state: ViewPagerState<PageId> = navigator

    var isSwipeEnabled: Boolean by mutableStateOf(true)
        private set

    fun disableSwipe() {
        isSwipeEnabled = false
    }

    fun enableSwipe() {
        isSwipeEnabled = true
    }
}
