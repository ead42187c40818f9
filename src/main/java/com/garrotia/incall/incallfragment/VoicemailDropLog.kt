package com.garrotia.incall.incallfragment

import unnamed.Call
import unnamed.Logger2
import unnamed.VoicemailDropParams

/** Logs a voicemail dropped on the call (its leg and the voicemail's id, name and kind). */
fun Logger2.trackVoicemailDrop(call: Call?, voicemailData: VoicemailDropParams) =
    info("Voicemail dropped on call ${call?.userLegId}: $voicemailData")
