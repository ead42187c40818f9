/*
 * Implements ListenerCallbacks with start, stop and clear handlers that each return Unit and do
 * nothing.
 */
package com.garrotia.conversationdetail.ui.composer.voicenote

import unnamed.ListenerCallbacks

class NoOpVoiceNoteRecorderCallbacks : ListenerCallbacks {
    override fun onStarted() = Unit

    override fun onStopped() = Unit

    override fun onCleared() = Unit
}
