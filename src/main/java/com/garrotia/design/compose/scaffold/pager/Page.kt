package com.garrotia.design.compose.scaffold.pager

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/**
 * A screen shown as one page of a [HorizontalViewPager]: [Content] fills the page and [TabContent]
 * draws its tab.
 */
interface Page : Screen {
    @Composable
    fun TabContent(selected: Boolean)
}
