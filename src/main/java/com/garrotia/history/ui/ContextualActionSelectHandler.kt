/*
 * Forwards each selected ContextualAction unchanged to onContextualActionClicked, so selection and
 * click lead to the same view model handling.
 */
package com.garrotia.history.ui

import unnamed.ContextualAction

internal class ContextualActionSelectHandler(
    private val viewModel: HistoryViewModel,
) : (ContextualAction) -> Unit {
    override fun invoke(action: ContextualAction) {
        viewModel.onContextualActionClicked(action)
    }
}
