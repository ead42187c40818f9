package com.garrotia.startworkspaceconversation.ui

import cafe.adriel.voyager.navigator.Navigator

// Lets the view model consume back first, then pops the navigator or closes the screen.
internal class BackPressedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val navigator: Navigator,
) : () -> Unit {

    override fun invoke() {
        // A true result means the view model consumed back, so the navigator is untouched.
        if (viewModel.handleBack()) {
            return
        }
        if (navigator.canPop) {
            navigator.pop()
        } else {
            viewModel.close()
        }
    }
}
