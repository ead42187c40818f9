/*
 * Callback that passes its captured text to onMessageCopied when invoked.
 */
package com.garrotia.conversationdetail.ui

internal class MessageCopyAction(
    private val onMessageCopied: (String) -> Unit,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        onMessageCopied(this@MessageCopyAction.text)
    }
}
