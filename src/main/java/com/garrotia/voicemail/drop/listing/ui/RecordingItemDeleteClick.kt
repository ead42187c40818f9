/*
 * Turns a recording and a four-argument delete callback into a no-argument click handler that
 * passes the recording's id, name, default flag and duration, in that order.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal fun RecordingItemDeleteClick(
    onDeleteClicked: (String, String, Boolean, Long) -> Unit,
    voicemail: VoicemailRecording,
): () -> Unit =
    {
        onDeleteClicked(
            voicemail.id,
            voicemail.name,
            voicemail.isDefault,
            voicemail.duration,
        )
    }
