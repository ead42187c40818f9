/*
 * Immutable snapshot of the message composer's display state, covering text, attachments,
 * channels, lines, loading and send flags.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState

/**
 * As a data class, equality and copy() cover every field.
 */
data class ComposerViewState(
    val customerServiceWindowClosingTime: String?,
    val warningMessage: Int?,
    val messageText: String,
    val smsPlaceholder: String,
    val attachments: ComposerAttachments,
    val channels: List<ChannelItem>,
    val lines: List<ComposerLineViewState>,
    val isUserOwnedLine: Boolean,
    val canSendMessages: Boolean,
    val isLoadingCustomerServiceWindow: Boolean
)
