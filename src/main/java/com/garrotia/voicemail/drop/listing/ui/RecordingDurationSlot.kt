/*
 * Renders a recording's duration as a caption in the secondary text color and, only for the
 * default recording, a neutral tag after it; both carry test tags for UI tests.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import unnamed.withColor
import unnamed.ListItemScope
import unnamed.StringRes
import unnamed.TractorTheme as ThemeProvider

// Duration of a recording row, followed by a tag when it is the default recording.
@Composable
fun RecordingDurationSlot(
    scope: ListItemScope,
    duration: String,
    isDefault: Boolean,
) {
    // Caption typography is recolored with the theme's secondary text color.
    val style = ThemeProvider.typography.caption.withColor(ThemeProvider.colors.text.secondary)
    Text(
        duration,
        Modifier.testTag("voicemail-drop-recording-duration"),
        style = style,
    )
    // Non-default rows show the duration alone, with no placeholder.
    if (isDefault) {
        // The label comes from string resources and is styled with the neutral default tag theme.
        Tag(
            stringResource(StringRes.defaultTagLabel),
            Modifier.testTag("voicemail-drop-recording-default-tag"),
            TagTheme.default.neutral(),
        )
    }
}
