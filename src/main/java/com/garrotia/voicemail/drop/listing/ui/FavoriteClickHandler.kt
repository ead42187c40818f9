package com.garrotia.voicemail.drop.listing.ui

// Forwards favorite clicks together with the current favorite flag to the view model.
class FavoriteClickHandler(
    private val viewModel: VoicemailListingViewModel,
) : (String, String, Boolean, Long) -> Unit {
    /**
     * Arguments are forwarded unchanged, in the same order as this function type declares them.
     */
    override fun invoke(
        id: String,
        name: String,
        isFavorite: Boolean,
        playbackPosition: Long,
    ) =
        viewModel.onFavoriteClicked(id, name, isFavorite, playbackPosition)
}
