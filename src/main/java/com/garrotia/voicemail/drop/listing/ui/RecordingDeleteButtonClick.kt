/*
 * Wraps a no-argument delete callback in a new lambda that only forwards the call.
 */
package com.garrotia.voicemail.drop.listing.ui

internal fun RecordingDeleteButtonClick(onDeleteClicked: () -> Unit): () -> Unit =
    {
        onDeleteClicked()
    }
