/*
 * Shows a recording name in body typography on a single line, cut with an ellipsis when it is too
 * long.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import com.garrotia.design.compose.atom.Text
import unnamed.TractorTheme as ThemeProvider

// Single-line name of a recording row.
@Composable
fun RecordingNameSlot(name: String) {
    // The test tag lets UI tests find the name.
    Text(
        name,
        Modifier.testTag("voicemail-drop-recording-name"),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeProvider.typography.body,
    )
}
