/*
 * Builds placeholder text for text fields as a composable lambda.
 */
package com.garrotia.design.compose.extended.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.PlainText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import unnamed.TractorTheme

/**
 * Returns a lambda instead of drawing, so the caller decides where and when the hint appears. The
 * defaults give one ellipsized body-style line in the placeholder colour, and the "hint" test tag
 * lets UI tests find it.
 */
@Composable
fun hint(
    text: String,
    minLines: Int = 1,
    maxLines: Int = 1,
    style: TextStyle = TractorTheme.typography.body,
    overflow: TextOverflow = TextOverflow.Ellipsis,
): (@Composable () -> Unit) = {
    PlainText(
        text = text,
        overflow = overflow,
        color = TractorTheme.colors.text.placeholder,
        minLines = minLines,
        maxLines = maxLines,
        style = style,
        modifier = Modifier.testTag("hint"),
    )
}
