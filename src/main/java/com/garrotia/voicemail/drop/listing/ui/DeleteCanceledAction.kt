package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Forwards the cancellation of the delete dialog to the view model.
@Composable
internal fun rememberDeleteCanceledAction(viewModel: VoicemailListingViewModel) = remember(
    viewModel,
) {
    // Remembered per viewModel, so recompositions keep the same function reference.
    viewModel::dismissDeleteConfirmation
}
