package com.garrotia.voicemail.drop

import androidx.compose.runtime.staticCompositionLocalOf

/** What the host of the voicemail-drop screens does while a greeting is being recorded. */
interface VoicemailDropInterop {
    fun onRecordingStarted()

    fun onRecordingStopped()
}

/** Provided by the host of the voicemail-drop screens; null outside such a host. */
val LocalVoicemailDropInterop = staticCompositionLocalOf<VoicemailDropInterop?> { null }
