/*
 * Renders one MenuIcon in the theme, with its count held in Compose state, and checks that the
 * badge shows 3. It then clicks the action and checks that the handler ran once. The handler set
 * the count to zero, so the test also checks that the badge is gone.
 */
package com.garrotia.design.compose.extended.topbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.garrotia.design.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConversationMenuAction
import unnamed.TractorTheme

@RunWith(RobolectricTestRunner::class)
class MenuIconTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheCountOnlyAboveZeroAndAClickRunsTheAction() {
        var clicks = 0
        // The count is Compose state, so the handler's reset to 0 recomposes the icon and removes
        // the badge; a plain var would leave the badge showing.
        var count by mutableIntStateOf(3)
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                MenuIcon(action = ConversationMenuAction(R.drawable.ic_more, "Filter", count, "filter-action", { clicks++; count = 0 }))
            }
        }
        compose.onNodeWithTag("badge", useUnmergedTree = true).assertTextEquals("3")

        compose.onNodeWithTag("filter-action").performClick()
        compose.waitForIdle()

        assertEquals(1, clicks)
        compose.onNodeWithTag("badge", useUnmergedTree = true).assertDoesNotExist()
    }
}
