/*
 * Builds the trailing slot of a recording's list item by calling RecordingTrailingMenu within the
 * VoicemailListingScreen scope. The default flag and both callbacks are handed on unchanged.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import unnamed.ListItemScope

internal fun RecordingListItemTrailing(
    isDefault: Boolean,
    onFavoriteClicked: () -> Unit,
    onRenameClicked: () -> Unit,
): @Composable ListItemScope.() -> Unit =
    {
        with(VoicemailListingScreen) { RecordingTrailingMenu(
            isDefault = isDefault,
            onFavoriteClicked = onFavoriteClicked,
            onRenameClicked = onRenameClicked,
        ) }
    }
