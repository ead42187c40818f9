/*
 * Renders the keypad and the delete key together in a Compose test rule under Robolectric. Both
 * callbacks write to one local string, so the test presses keys by their test tags and then reads
 * that string back. No activity from the program is involved.
 */
package com.garrotia.startconversation

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.garrotia.startconversation.ui.component.Backspace
import com.garrotia.startconversation.ui.component.KeyPad
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TractorTheme

/** The keypad types the keys' symbols (a long press on 0 types +) and the delete key takes the last one off. */
@RunWith(RobolectricTestRunner::class)
class KeyPadTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun keysTypeTheirSymbolsAndDeleteTakesTheLastOff() {
        var number = ""
        compose.setContent {
            TractorTheme(isDarkTheme = false) {
                Column {
                    // Each key press appends its symbol to the captured string, and the delete key
                    // drops that string's last character, so the assertions read exactly what was
                    // typed.
                    KeyPad(onKeyPressed = { number += it })
                    Backspace(onBackspace = { number = number.dropLast(1) })
                }
            }
        }
        // The long press goes through touch input because performClick only taps. Holding 0 gives
        // "+", two taps on 3 give "33" and key-pound gives "#", so the string becomes "+33#".
        compose.onNodeWithTag("key-0").performTouchInput { longClick() }
        compose.onNodeWithTag("key-3").performClick()
        compose.onNodeWithTag("key-3").performClick()
        compose.onNodeWithTag("key-pound").performClick()
        compose.waitForIdle()
        assertEquals("+33#", number)

        // One delete takes off only the last character, turning "+33#" into "+33".
        compose.onNodeWithTag("backspace").performClick()
        compose.waitForIdle()
        assertEquals("+33", number)
    }
}
