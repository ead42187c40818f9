package com.garrotia.voicemail.drop.listing.ui

import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.voicemail.drop.rename.RenameScreen

// Closes the modal and opens the rename screen for the given voicemail.
class RenameHandler(
    private val viewModel: VoicemailListingViewModel,
    private val navigator: Navigator,
) : (String, String) -> Unit {
    override fun invoke(
        id: String,
        name: String,
    ) {
        // Closing the modal before navigating keeps it from staying open behind the rename screen.
        viewModel.closeModal()
        navigator.push(
            RenameScreen(
                id,
                name,
                viewModel.otherVoicemailNames(name),
            )
        )
    }
}
