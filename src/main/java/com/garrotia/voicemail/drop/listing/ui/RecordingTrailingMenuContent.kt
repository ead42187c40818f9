/*
 * Builds the items of a recording's contextual menu. Each item has an icon, a localized title, a
 * test tag and a click callback. The set-as-default item comes first and appears only for a
 * recording that is not already the default. The rename item always follows.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.atom.icon.Icon
import unnamed.ContextualMenuItem
import com.garrotia.design.compose.atom.Text
import unnamed.ContextualMenuScope
import unnamed.Drawables
import unnamed.Strings

/**
 * For example, with isDefault = true only the rename item is shown, and with isDefault = false
 * both items are shown, set-as-default on top.
 */
internal fun RecordingTrailingMenuContent(
    isDefault: Boolean,
    onFavoriteClicked: () -> Unit,
    onRenameClicked: () -> Unit,
): @Composable ContextualMenuScope.() -> Unit =
    {
        if (!isDefault) {
            // Hiding this item for the current default leaves onFavoriteClicked unreachable from
            // the menu for that recording.
            ContextualMenuItem(
                modifier =
                    Modifier.testTag("voicemail-drop-action-set-default"),
                leading = {
                    Icon(painterResource(Drawables.favorite))
                },
                title = { Text(stringResource(Strings.setAsDefault)) },
                onClick = onFavoriteClicked,
            )
        }
        ContextualMenuItem(
            modifier =
                Modifier.testTag("voicemail-drop-action-rename"),
            leading = {
                Icon(painterResource(Drawables.edit))
            },
            title = { Text(stringResource(Strings.rename)) },
            onClick = onRenameClicked,
        )
    }
