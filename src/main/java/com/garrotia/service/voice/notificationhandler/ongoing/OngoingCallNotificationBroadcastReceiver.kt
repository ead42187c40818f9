/*
 * Maps a tap on the ongoing-call notification to one call on the injected actions: audio output,
 * mute or hang up. An intent matching none of them does nothing.
 */
package com.garrotia.service.voice.notificationhandler.ongoing

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.BaseBroadcastReceiver
import unnamed.OngoingCallNotificationActions

/**
 * Receives the ongoing-call notification's buttons (see NotificationFactory): audio output
 * (EXTRA_TOGGLE_AUDIO_OUTPUT), mute (EXTRA_TOGGLE_MUTE) and hang up (accept_call = false).
 */
@AndroidEntryPoint
class OngoingCallNotificationBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var controller: OngoingCallNotificationActions

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // An intent without extras is ignored.
        val extras = intent.extras ?: return
        // Branches are tested in order, so only the first match acts, and a missing boolean reads
        // false.
        when {
            extras.getBoolean("EXTRA_TOGGLE_AUDIO_OUTPUT") -> controller.onToggleAudioOutputButtonClicked()
            extras.getBoolean("EXTRA_TOGGLE_MUTE") -> controller.onToggleMuteButtonClicked()
            // Hang-up needs the key present and set to false; an absent accept_call does nothing.
            extras.containsKey("accept_call") && !extras.getBoolean("accept_call") -> controller.onCallHangupButtonClicked()
        }
    }
}
