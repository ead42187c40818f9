/*
 * A property reference that can be passed wherever a function from a recording to its id is
 * expected.
 */
package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem as VoicemailRecording

internal val RecordingIdProperty = VoicemailRecording::id
