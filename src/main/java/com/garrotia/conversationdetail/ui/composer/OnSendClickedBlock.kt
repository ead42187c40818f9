/*
 * Builds the message for a send action and routes it either to the current conversation or to
 * another line. A template takes priority over attachments, and attachments over text; with none
 * of these nothing happens. With no line chosen, or the conversation's own line chosen, the
 * message is sent directly. For a different line the code either navigates straight to that line's
 * conversation or first branches out, clearing stored attachments before it navigates.
 */
package com.garrotia.conversationdetail.ui.composer

import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import com.garrotia.entity.workspace.MessagingChannel

/**
 * Extracted logic for onSendClicked
 */
internal suspend fun ComposerViewModel.onSendClickedBlock(
    template: TemplateResult?,
    attachments: List<LocalAttachment>,
    message: String?,
    channel: MessagingChannel,
    selectedLineId: LineId?,
    conversationLineId: Int,
) {
    val composedMessage = template?.let {
        viewStateMapper.mapTemplateToMessage(template = template)
    } ?: run {
        if (attachments.isNotEmpty()) {
            ComposedMessage.MediaMessage(
                text = message,
                attachments = attachments,
                channel = channel,
            )
        } else {
            if (!message.isNullOrBlank()) {
                ComposedMessage.TextMessage(
                    text = message,
                    channel = channel,
                )
            } else {
                // Returns from the whole function, not just from run, so an empty send has no
                // effect.
                return
            }
        }
    }

    if (selectedLineId == null || selectedLineId.value == conversationLineId) {
        sendMessage(composedMessage)
    } else {
        if (conversation.engagementToDisplay == null) {
            attachmentUseCase.clearAttachments(
                conversationId = conversation.id,
            )
            navigateToLineConversation(selectedLineId.value, composedMessage, null)
        } else {
            val branchOut = branchOutUseCase.branchOut(
                conversationId = conversation.id,
                destinationLineId = selectedLineId.value,
            )
            // A null result or a null id emits the branch-out warning and leaves the stored
            // attachments in place.
            if (branchOut?.id == null) {
                sendBranchOutWarning()
            } else {
                attachmentUseCase.clearAttachments(
                    conversationId = conversation.id,
                )
                navigateToConversation(selectedLineId.value, composedMessage)
            }
        }
    }
}
