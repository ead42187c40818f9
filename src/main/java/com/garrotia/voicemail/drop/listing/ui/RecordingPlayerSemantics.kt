package com.garrotia.voicemail.drop.listing.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Sets no properties; the player only merges the semantics of its descendants.
internal val RecordingPlayerSemantics: SemanticsPropertyReceiver.() -> Unit =
    {
    }
