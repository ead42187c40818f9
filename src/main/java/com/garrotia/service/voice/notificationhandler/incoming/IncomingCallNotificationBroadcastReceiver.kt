/*
 * Handles the action a user picks on the incoming-call notification. It first cancels that
 * notification, then reads the invitation and the accept_call flag from the intent extras and
 * passes the choice to the injected CallInvitationListener. Accepting also needs the call metadata
 * parcelable; without it the invitation is declined.
 */
package com.garrotia.service.voice.notificationhandler.incoming

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.CallInvitationListener
import unnamed.BaseBroadcastReceiver
import unnamed.Logger2

@AndroidEntryPoint
internal class IncomingCallNotificationBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var controller: CallInvitationListener

    @Inject
    lateinit var logger: Logger2

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Drop the notification once the user has select an action
        ContextCompat.getSystemService(
            context,
            NotificationManager::class.java
        )?.cancel(3000)

        // An intent with no extras is ignored, and nothing is logged.
        val extras = intent.extras
        if (extras == null) {
            return
        }
        // Both keys must be present. A missing key is logged and stops the handling before any
        // listener call.
        if (!extras.containsKey("EXTRA_INBOUND_CALL_INVITATION") ||
            !extras.containsKey("accept_call")
        ) {
            logger.error("Missing key EXTRA_INBOUND_CALL_INVITATION or accept_call")
            return
        }
        // If the stored parcelable is absent or of another type, this gives null, and checkNotNull
        // below throws IllegalStateException.
        val callInvitation = BundleCompat.getParcelable(
            extras,
            "EXTRA_INBOUND_CALL_INVITATION",
            ParcelableCallInvitation::class.java
        )
        // Accept is chosen only when the flag is true and the metadata key exists. For example,
        // accept_call=true with no metadata key falls to the decline branch.
        if (extras.getBoolean("accept_call") &&
            extras.containsKey("EXTRA_INBOUND_CALL_METADATA")
        ) {
            val callMetadata = BundleCompat.getParcelable(
                extras,
                "EXTRA_INBOUND_CALL_METADATA",
                ParcelableCall::class.java
            )
            controller.onIncomingCallAccepted(checkNotNull(callInvitation), checkNotNull(callMetadata))
        } else {
            controller.onIncomingCallDeclined(checkNotNull(callInvitation))
        }
    }
}
