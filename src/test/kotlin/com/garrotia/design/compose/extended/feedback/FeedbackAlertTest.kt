/*
 * Shows a FeedbackAlert through an AlertHost, clicks its action and checks that onDismiss ran and
 * the text is gone. The host and a composition coroutine scope are captured from inside the
 * content, and show is launched in that scope once composition is idle. The main clock is stepped
 * by hand.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garrotia.design.compose.scaffold.alert.AlertHost
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FeedbackStyle
import unnamed.TractorTheme

@RunWith(RobolectricTestRunner::class)
class FeedbackAlertTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun alertShownThroughTheHostIsDismissedByItsAction() {
        var host: AlertHost? = null
        lateinit var scope: CoroutineScope
        var dismissed = false
        // With auto-advance off, time moves only in the 1_000 ms steps below, far short of the
        // 60_000 ms duration, so only the click can dismiss the alert.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                AlertHost {
                    host = LocalAlertHost.current
                    scope = rememberCoroutineScope()
                }
            }
        }
        // runOnIdle runs after the first composition, so host and scope are set by then.
        compose.runOnIdle {
            scope.launch {
                host!!.show(onDismiss = { dismissed = true }) {
                    FeedbackAlert(style = FeedbackStyle.info(), title = "Saved", actionText = "OK", durationMillis = 60_000)
                }
            }
        }
        compose.mainClock.advanceTimeBy(1_000)

        compose.onNodeWithTag("feedback-info", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Saved", useUnmergedTree = true).assertExists()

        compose.onNodeWithTag("feedback-button", useUnmergedTree = true).performClick()
        compose.mainClock.advanceTimeBy(1_000)

        assertTrue(dismissed)
        compose.onNodeWithText("Saved", useUnmergedTree = true).assertDoesNotExist()
    }
}
