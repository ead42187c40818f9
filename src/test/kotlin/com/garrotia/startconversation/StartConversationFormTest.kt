/*
 * Hosts the start-conversation screen's UI with its state held in the test. The number lives in a
 * Compose state, and the call and soft-disabled message callbacks write to a list and a counter.
 * Key presses come back through onPhoneNumberChange into that state, so the screen recomposes and
 * shows the digits. The messaging state is visible but inactive, which is the case the
 * soft-disabled button's tag is found in. The test checks the line name, the typed number, one
 * dial with that number and one soft-disabled click.
 */
package com.garrotia.startconversation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import com.garrotia.startconversation.ui.StartWorkspaceConversationScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LineSelectionState
import unnamed.MessagingViewState
import unnamed.TractorTheme

/** The keypad's form: the current line, the typed number, and the call and (soft-disabled) message buttons. */
@RunWith(RobolectricTestRunner::class)
class StartConversationFormTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typedNumberIsDialedAndASoftDisabledMessageButtonReportsWhy() {
        // This is a snapshot state, not a plain var, so writing to it recomposes the content. With
        // a plain var, the phone-number field would keep showing the empty start value.
        var number by mutableStateOf("")
        val dialed = mutableListOf<String>()
        var softDisabledClicks = 0
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                StartWorkspaceConversationScreen().UI(
                    phoneNumber = number,
                    phoneNumberVersion = 0,
                    onPhoneNumberChange = { newValue, _ -> number = newValue },
                    line = LineSelectionState("+33612345678", true, name = "Paris", countryCode = "FR", isClickable = true, supportsSms = true),
                    preferredCountry = "fr",
                    messaging = MessagingViewState(isVisible = true, isActive = false),
                    onCountryPickerClick = {},
                    onLineClick = {},
                    onPhoneNumberDialClick = { dialed += number },
                    onPhoneNumberMessageSoftDisabledClick = { softDisabledClicks++ },
                    onPhoneNumberMessageClick = {},
                )
            }
        }
        // Searches the unmerged tree, where a tagged child keeps its own text instead of being
        // folded into a parent that merges its descendants.
        compose.onNodeWithTag("line-name", useUnmergedTree = true).assertTextEquals("Paris")
        compose.onNodeWithTag("key-1").performClick()
        compose.onNodeWithTag("key-2").performClick()
        compose.onNodeWithTag("phone-number").assertTextEquals("12")

        // The dial callback reads the number at the moment of the click, so its single entry
        // proves both key presses had reached the state first.
        compose.onNodeWithTag("start-call").performClick()
        compose.onNodeWithTag("start-conversation-soft-disabled").performClick()
        compose.waitForIdle()

        assertEquals(listOf("12"), dialed)
        assertEquals(1, softDisabledClicks)
    }
}
