package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.garrotia.entity.workspace.MessagingChannel
import unnamed.ComposerTextState

/**
 * This is the disposal of a composition effect. The draft is saved for the channel captured when
 * the callback was built.
 */
internal class ComposerSendCallback(
    private val viewModel: ComposerViewModel,
    private val channel: MessagingChannel,
    private val textHasChanged: MutableState<Boolean>,
    private val messageText: ComposerTextState,
) : DisposableEffectResult {
    override fun dispose() {
        // Only an edited text is saved as draft when the composer leaves the composition.
        if (getTextHasChanged(textHasChanged)) {
            // The text is read at dispose time, so the draft holds the field's final content.
            viewModel.saveDraftText(readCurrentDraft(messageText), channel)
        }
    }
}
