/*
 * Binds a recording to the playback callback, giving a no-argument handler that passes that
 * recording on each call.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal fun RecordingPlaybackClick(
    onPlayback: (VoicemailRecording) -> Unit,
    voicemail: VoicemailRecording,
): () -> Unit = { onPlayback(voicemail) }
