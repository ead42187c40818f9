/*
 * Turns a recording and a four-argument favorite callback into a no-argument click handler that
 * passes the recording's id, name, default flag and duration.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal fun RecordingFavoriteClick(
    onFavoriteClicked: (String, String, Boolean, Long) -> Unit,
    voicemail: VoicemailRecording,
): () -> Unit =
    {
        onFavoriteClicked(
            voicemail.id,
            voicemail.name,
            voicemail.isDefault,
            voicemail.duration,
        )
    }
