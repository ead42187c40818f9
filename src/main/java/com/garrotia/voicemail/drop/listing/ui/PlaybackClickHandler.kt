package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as Voicemail

// Forwards a click on a row's playback control to the view model.
class PlaybackClickHandler(
    private val viewModel: VoicemailListingViewModel,
) : (Voicemail) -> Unit {
    /**
     * Passes the clicked voicemail through unchanged; this handler keeps no state.
     */
    override fun invoke(update: Voicemail) =
        viewModel.onPlaybackClicked(update)
}
