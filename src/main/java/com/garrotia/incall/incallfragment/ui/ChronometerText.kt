/*
 * Shows elapsed call time, or a fixed fallback text while no start time is known. The composable
 * seeds its state from formatElapsedTime so the first frame is already right. A LaunchedEffect
 * keyed on startTime and defaultText then refreshes the text; a change to either key cancels the
 * running loop and starts a new one.
 */
package com.garrotia.incall.incallfragment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.PlainText

@Composable
fun ChronometerText(
    color: Color,
    style: TextStyle,
    startTime: Long?,
    defaultText: String,
    modifier: Modifier = Modifier,
) {
    var displayedText by remember { mutableStateOf(formatElapsedTime(startTime, defaultText)) }
    PlainText(
        text = displayedText,
        modifier = modifier,
        color = color,
        style = style,
    )
    LaunchedEffect(startTime, defaultText) {
        if (startTime == null) {
            displayedText = defaultText
        } else {
            // Refresh the elapsed time until the effect is cancelled
            while (isActive) {
                displayedText = formatElapsedTime(startTime, defaultText)
                // Polling every 200 ms lets the shown second trail the real one by at most about
                // 200 ms.
                delay(200L)
            }
        }
    }
}

fun formatElapsedTime(startTime: Long?, defaultText: String): String {
    return startTime?.let {
        // startTime must be epoch milliseconds like System.currentTimeMillis. Integer division
        // drops partial seconds.
        val elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000

        // Example: 3725 s gives 1:02:05 (hours not zero-padded), while 125 s takes the other
        // branch and gives 02:05.
        return@let if (elapsedSeconds >= 3600) {
            String.format(
                Locale.US,
                "%d:%02d:%02d",
                elapsedSeconds / 3600,
                (elapsedSeconds - 3600 * (elapsedSeconds / 3600)) / 60,
                elapsedSeconds % 60,
            )
        } else {
            String.format(
                Locale.US,
                "%02d:%02d",
                elapsedSeconds / 60,
                elapsedSeconds % 60,
            )
        }
    } ?: defaultText
}
