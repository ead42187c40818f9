package com.garrotia.startconversation.ui

import cafe.adriel.voyager.navigator.Navigator

internal class BackPressedAction(
    private val viewModel: StartWorkspaceConversationViewModel,
    private val navigator: Navigator
) : () -> Unit {
    override fun invoke() {
        // The view model handles back first; if it consumes the press, navigation is left
        // untouched.
        if (viewModel.onBackPressedHandled()) {
            return
        }

        // Go back in the navigator when it can, otherwise fall back to the call history.
        when (navigator.canPop) {
            true -> navigator.pop()
            false -> viewModel.onCallHistoryClicked()
        }
    }
}
