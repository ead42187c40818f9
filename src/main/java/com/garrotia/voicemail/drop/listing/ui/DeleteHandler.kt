/*
 * Adapts a four-argument row callback into a request to open the delete confirmation.
 */
package com.garrotia.voicemail.drop.listing.ui

// Forwards delete clicks to the view model.
class DeleteHandler(
    private val viewModel: VoicemailListingViewModel,
) : (String, String, Boolean, Long) -> Unit {
    /**
     * Arguments are passed through unchanged and in the same order.
     */
    override fun invoke(
        id: String,
        name: String,
        isFavorite: Boolean,
        playbackPosition: Long,
    ) =
        viewModel.showDeleteConfirmation(id, name, isFavorite, playbackPosition)
}
