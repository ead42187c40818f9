/*
 * Remembers a callback that confirms deleting the item held in a delete dialog request.
 */
package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.DeleteConfirmation as DeleteDialogState

// Sends the confirmed delete request to the view model.
@Composable
internal fun rememberDeleteConfirmAction(
    viewModel: VoicemailListingViewModel,
    request: DeleteDialogState
) = remember(viewModel, request,) {
    {
        // Fields come from the request captured at remember time, and a new request rebuilds the
        // lambda.
        viewModel.onDeleteConfirmed(
            request.id,
            request.name,
            request.isDefault,
            request.durationMs,
        )
    }
}
