/*
 * Reacts to each send outcome from the composer. On success it marks the conversation as loading
 * with its current state, then runs the recent-use case for the conversation id, passing a
 * callback that releases the view model's resources. On failure the cause's error is mapped to a
 * view-state error and emitted through branchOutWarningOf. Other outcomes are ignored.
 */
package com.garrotia.conversationdetail.ui.composer

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SendFailure
import unnamed.SendOutcome
import unnamed.SendSuccess

internal class SendMessageResultCollector(
    private val viewModel: ComposerViewModel,
) : FlowCollector<SendOutcome> {
    override suspend fun emit(value: SendOutcome) = handleSendResult(value)

    suspend fun handleSendResult(result: SendOutcome) {
        when (result) {
            is SendSuccess -> {
                viewModel.setConversationLoading(viewModel.conversation.currentState())
                viewModel.recentUseCase.execute(viewModel.conversation.details().id()) {
                    viewModel.releaseResources()
                }
            }

            is SendFailure -> {
                val error = result.cause()
                viewModel.branchOutWarningOf.emit(viewModel.viewStateMapper.mapError(error.getError(), null))
            }

            else -> {

            }
        }
    }
}
