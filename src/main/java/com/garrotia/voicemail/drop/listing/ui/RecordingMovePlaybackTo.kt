/*
 * Binds a recording to a seek callback, so the player only reports the new position and the
 * recording is added to each call.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal fun RecordingMovePlaybackTo(
    onMovePlaybackTo: (VoicemailRecording, Long) -> Unit,
    voicemail: VoicemailRecording,
): (Long) -> Unit =
    { position -> onMovePlaybackTo(voicemail, position) }
