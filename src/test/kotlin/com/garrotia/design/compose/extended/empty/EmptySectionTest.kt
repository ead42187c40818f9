/*
 * Renders EmptySection inside TractorTheme and finds its parts by test tag: the container is
 * displayed, the title and description carry the given text, and with no illustration passed no
 * illustration node exists.
 */
package com.garrotia.design.compose.extended.empty

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TractorTheme

@RunWith(RobolectricTestRunner::class)
class EmptySectionTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndDescriptionInTheTheme() {
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                EmptySection(title = "No calls", description = "Calls show up here")
            }
        }

        compose.onNodeWithTag("emptyState").assertIsDisplayed()
        // The inner tags are searched in the unmerged semantics tree so they are found even if the
        // container merges its children's semantics.
        compose.onNodeWithTag("emptyStateTitle", useUnmergedTree = true).assertTextEquals("No calls")
        compose.onNodeWithTag("emptyStateDescription", useUnmergedTree = true).assertTextEquals("Calls show up here")
        compose.onNodeWithTag("emptyStateIllustration", useUnmergedTree = true).assertDoesNotExist()
    }
}
