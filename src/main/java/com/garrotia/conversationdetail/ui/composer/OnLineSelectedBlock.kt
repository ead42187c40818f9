/*
 * Rebuilds the composer state when a line is chosen, turning the current text and attachments into
 * a draft message that fits that line. The active channel and the line's attachment configuration
 * decide the result. With no attachments the draft is a text message. Attachments within the
 * configured file count and size give a media message. Otherwise the attachments are dropped and
 * only non-blank text is kept, with a warning emitted on attachmentSizeWarning for each limit
 * broken. The new state is always emitted on composerLineStateFlow before any
 * whatsAppConfiguration handling runs.
 */
package com.garrotia.conversationdetail.ui.composer

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.conversation.FileCountExceededException
import com.garrotia.entity.conversation.FilesSizeExceededException
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.LocalAttachment
import unnamed.ComposerViewState

/**
 * Extracted logic for onLineSelected
 */
internal suspend fun ComposerViewModel.onLineSelectedBlock(
    lineId: LineId,
    currentState: ComposerViewState,
    newLineViewStates: List<ComposerLineViewState>
) {
    // When lineId is not among lines, line is null, so any attachments fall into the
    // no-configuration branch below.
    val line = lines.find { it.id == lineId }
    val currentText = currentState.messageText
    // Copies each attachment view state into a LocalAttachment so the draft carries the same file,
    // name and type data.
    val currentAttachments = currentState.attachmentState.attachments.map {
        LocalAttachment(it.file, it.originalFilename, it.type, it.subType, it.mimeType)
    }
    // Only the first channel flagged active is used; with none active no draft is built and the
    // emitted state carries a null composed message.
    val currentMessagingChannel = currentState.channels.find { it.isActive }?.channel

    var newComposedMessage: ComposedMessage? = null

    currentMessagingChannel?.let {
        // STEP 1 => TEXT
        if (currentAttachments.isEmpty()) {
            if (currentText.isNotBlank()) {
                newComposedMessage = ComposedMessage.TextMessage(
                    text = currentText,
                    channel = currentMessagingChannel,
                )
            }
        } else {
            // STEP 2 => ATTACHMENTS
            val attachmentConfiguration = line?.let {
                getAttachmentConfiguration(currentMessagingChannel, it)
            }

            // STEP 2.1: No attachment configuration for the line
            if (attachmentConfiguration == null) {
                // Called with a null configuration, after which the attachments are not carried
                // into the draft and only non-blank text survives.
                handleAttachmentCountLimitExceeded(
                    viewStateMapper = viewStateMapper,
                    getAttachmentUseCase = attachmentUseCase,
                    attachmentSizeWarning = attachmentSizeWarning,
                    conversation = conversation,
                    attachmentConfiguration = null,
                )
                if (currentText.isNotBlank()) {
                    newComposedMessage = ComposedMessage.TextMessage(
                        text = currentText,
                        channel = currentMessagingChannel,
                    )
                }
            } else {
                // STEP 2.2: Check if is passing the attachment count limit, in case it is emit a warning
                val disableButton =
                    (currentAttachments.size > attachmentConfiguration.maxNumberOfFiles).also {
                        // Example: with maxNumberOfFiles 3, four attachments set this true and
                        // emit a count warning, while exactly three pass.
                        if (it) {
                            val numberOfFileExceededException =
                                FileCountExceededException()
                            val attachmentSizeWarningState =
                                viewStateMapper.mapAttachmentWarning(
                                    requestedAttachmentException = numberOfFileExceededException,
                                    attachmentConfiguration = attachmentConfiguration,
                                )
                            attachmentSizeWarning.emit(attachmentSizeWarningState)
                        }
                    }

                // STEP 3: Checks if the selected file size exceeds the size configured.
                val textOnlyIfDisable =
                    hasExceededAttachmentSize(
                        currentAttachments,
                        attachmentConfiguration
                    ).also {
                        // This runs even when the count check has already failed, so one selection
                        // can emit both a count warning and a size warning.
                        if (it) {
                            val maxSizeExceededException = FilesSizeExceededException()
                            val attachmentSizeWarningState =
                                viewStateMapper.mapAttachmentWarning(
                                    requestedAttachmentException = maxSizeExceededException,
                                    attachmentConfiguration = attachmentConfiguration,
                                )
                            attachmentSizeWarning.emit(attachmentSizeWarningState)
                        }
                    }

                // Failing either check drops all attachments, and a blank text then leaves
                // newComposedMessage null.
                val canSendFileMessage = !disableButton && !textOnlyIfDisable
                if (canSendFileMessage) {
                    newComposedMessage = ComposedMessage.MediaMessage(
                        text = currentText,
                        attachments = currentAttachments,
                        channel = currentMessagingChannel,
                    )
                } else {
                    // Only send the text (without attachments)
                    if (currentText.isNotBlank()) {
                        newComposedMessage = ComposedMessage.TextMessage(
                            text = currentText,
                            channel = currentMessagingChannel,
                        )
                    }
                }
            }
        }
    }

    // sendMessageEnabled is the view model's isWhatsAppSendable as it stands before
    // handleWhatsAppLineSelection runs.
    val updatedState = viewStateMapper.mapComposerViewState(
        conversation = conversation,
        composedMessage = newComposedMessage,
        sendMessageEnabled = isWhatsAppSendable,
        lineViewStates = newLineViewStates,
    )
    composerLineStateFlow.emit(updatedState)

    line?.let {
        // Only lines with a non-null whatsAppConfiguration get the extra handling, which receives
        // the same draft and the sendable flag read above.
        line.whatsAppConfiguration?.let {
            // If the new line has a whatsAppConfiguration, we need to handle it
            handleWhatsAppLineSelection(
                lineId = lineId,
                composedMessage = newComposedMessage,
                currentWhatsAppSendable = isWhatsAppSendable,
                newLineViewStates = newLineViewStates,
            )
        }
    }
}
