/*
 * Shows a SimpleSheetScreen through the navigable bottom-sheet host and checks that its title and
 * content appear. It then presses the navigation button and checks three things: the screen's
 * checked-state handler ran, the sheet is hidden and the content is gone. The screen is a Kotlin
 * object, so its click counter lives for the whole JVM, and the test reads it after the click.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrotia.design.compose.atom.Text
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SwitchItem
import unnamed.TractorTheme

@RunWith(RobolectricTestRunner::class)
class SimpleSheetScreenTest {

    @get:Rule
    val compose = createComposeRule()

    private object NotesSheet : SimpleSheetScreen {
        var closeClicks = 0

        @Composable
        override fun SwitchItem.Config() {
            setTitleText("Notes")
        }

        @Composable
        override fun ColumnScope.Content() {
            // The handler is registered each time Content composes; it counts the press and
            // returns false, and the test expects one press with the sheet hidden afterwards.
            sheetState.setCheckedState { closeClicks++; false }
            Text("No notes yet")
        }
    }

    @Test
    fun showsTheScreenUnderItsTitleAndTheNavigationButtonRunsTheCloseHandlerAndHidesIt() {
        lateinit var navigator: SheetNavigator
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                NavigableModalBottomSheetHost { navigator = it }
            }
        }
        // runOnIdle waits until the host's callback has set navigator; calling show straight after
        // setContent could read the lateinit before it is set.
        compose.runOnIdle { navigator.show(NotesSheet) }

        compose.onNodeWithTag("sheet-title", useUnmergedTree = true).assertIsDisplayed()
        compose.onNodeWithText("No notes yet").assertIsDisplayed()

        compose.onNodeWithTag("sheet-navigation").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("No notes yet").assertDoesNotExist()
        assert(!navigator.isVisible)
        assert(NotesSheet.closeClicks == 1)
    }
}
