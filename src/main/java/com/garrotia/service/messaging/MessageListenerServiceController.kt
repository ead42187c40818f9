/*
 * Implements the MessageListener callbacks by starting the matching use case in its own coroutine
 * on appScope, so each callback returns at once without waiting for that work.
 */
package com.garrotia.service.messaging

import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.ListenToNewMessageUseCase
import unnamed.MessageListener
import unnamed.OnLineAddedUseCase
import unnamed.OnLineDeletedUseCase
import unnamed.UnSubscribeFromNewMessageUpdateUseCase

class MessageListenerServiceController(
    private val appScope: AppScope,
    private val listenToNewMessageUseCase: ListenToNewMessageUseCase,
    private val onLineDeletedUseCase: OnLineDeletedUseCase,
    private val onLineAddedUseCase: OnLineAddedUseCase,
    private val unSubscribeFromNewMessageUpdateUseCase: UnSubscribeFromNewMessageUpdateUseCase,
) : MessageListener {
    /**
     * The launched Job is discarded, so the caller never learns whether the use case finished or
     * failed.
     */
    override fun onLineDeleted(lineId: Int) {
        appScope.launch {
            onLineDeletedUseCase(lineId)
        }
    }

    override fun onNewLineAdded() {
        appScope.launch {
            onLineAddedUseCase()
        }
    }

    override fun unsubscribeFromNewMessageUpdate() {
        appScope.launch {
            unSubscribeFromNewMessageUpdateUseCase()
        }
    }

    /**
     * Listening and unsubscribing run as separate coroutines, so one does not wait for an earlier
     * call to the other.
     */
    override fun listenToNewMessageUpdate() {
        appScope.launch {
            listenToNewMessageUseCase()
        }
    }
}
