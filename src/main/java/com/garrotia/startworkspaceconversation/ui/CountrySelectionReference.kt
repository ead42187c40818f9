/*
 * No-argument callback that forwards each call to the view model's onCountryClicked.
 */
package com.garrotia.startworkspaceconversation.ui

private class CountrySelectionReference(
    private val viewModel: StartWorkspaceConversationViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onCountryClicked()
    }
}
