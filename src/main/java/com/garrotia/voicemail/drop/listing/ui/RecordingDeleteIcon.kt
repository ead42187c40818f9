/*
 * Builds the composable delete icon shown in a list item. The icon runs a forwarding wrapper of
 * the delete callback when it is clicked, and it carries a fixed test tag so UI tests can find it.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.garrotia.design.compose.atom.icon.Icon
import unnamed.Drawables
import unnamed.ListItemScope

/**
 * The wrapper is remembered with onDeleteClicked as its key, so recomposition reuses the same
 * click lambda until a different callback is passed in.
 */
internal fun RecordingDeleteIcon(onDeleteClicked: () -> Unit): @Composable ListItemScope.() -> Unit =
    {
        Icon(
            painterResource(Drawables.delete),
            modifier =
                Modifier
                    .testTag("voicemail-drop-recording-delete")
                    .clickable(
                        onClick = remember(onDeleteClicked) { RecordingDeleteButtonClick(onDeleteClicked) },
                    ),
        )
    }
