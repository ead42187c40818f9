package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Forwards a new playback position to the view model.
@Composable
internal fun rememberMovePlaybackHandler(viewModel: VoicemailListingViewModel) = remember(
    viewModel,
) { viewModel::onMovePlaybackTo }
