/*
 * Function object that forwards each clicked ContextualAction to the view model's
 * onContextualActionClicked without filtering or transforming it.
 */
package com.garrotia.history.ui

import unnamed.ContextualAction

internal class ContextualActionClickHandler(
    private val viewModel: HistoryViewModel,
) : (ContextualAction) -> Unit {
    override fun invoke(action: ContextualAction) {
        viewModel.onContextualActionClicked(action)
    }
}
