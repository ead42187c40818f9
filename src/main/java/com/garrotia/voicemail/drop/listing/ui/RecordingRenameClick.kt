/*
 * Binds a recording to a rename callback, giving a no-argument handler that passes only the
 * recording's id and name.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal fun RecordingRenameClick(
    onRenameClicked: (String, String) -> Unit,
    voicemail: VoicemailRecording,
): () -> Unit =
    { onRenameClicked(voicemail.id, voicemail.name) }
