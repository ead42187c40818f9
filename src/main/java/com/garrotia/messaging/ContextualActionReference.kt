/*
 * Passes a contextual payload unchanged to the view model's contextual-action handler, as a
 * one-argument function object.
 */
package com.garrotia.messaging

import com.garrotia.entity.actions.contextual.IContextualPayload

private class ContextualActionReference(
    private val viewModel: MessagingViewModel,
) : (IContextualPayload) -> Unit {
    override fun invoke(p0: IContextualPayload) {
        viewModel.onContextualActionClicked(p0)
    }
}
