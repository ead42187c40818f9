package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.AutoSizeDefaults
import unnamed.PlainText
import unnamed.TextStyle
import unnamed.TractorTheme

/**
 * Returns the placeholder as a lambda for the caller to place. The "hint" tag lets tests find it,
 * and by default it is one line.
 */
@Composable
fun hint(
    text: String,
    minLines: Int = 1,
    maxLines: Int = 1,
    style: TextStyle = TractorTheme.typography.body(),
    overflow: Int = AutoSizeDefaults.overflow(),
): (@Composable () -> Unit) = {
    PlainText(
        text = text,
        overflow = overflow,
        color = TractorTheme.colors.placeholder().subtle(),
        minLines = minLines,
        maxLines = maxLines,
        style = style,
        modifier = Modifier.testTag("hint"),
    )
}
