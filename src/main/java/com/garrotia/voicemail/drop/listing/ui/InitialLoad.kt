package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// Tells the view model once that the listing is shown.
@Composable
internal fun rememberInitialLoadEffect(viewModel: VoicemailListingViewModel) {
    // Keyed on viewModel, so it runs again only when another instance is passed.
    LaunchedEffect(viewModel) {
        viewModel.onInit()
    }
}
