/*
 * Forwards a possibly null milestone view state unchanged to the view model's milestone loader.
 */
package com.garrotia.messaging

private class LoadMilestoneReference(
    private val viewModel: MessagingViewModel,
) : (ConversationMilestoneViewState?) -> Unit {
    override fun invoke(p1: ConversationMilestoneViewState?) {
        viewModel.loadMilestone(p1)
    }
}
