/*
 * Builds an immutable activity PendingIntent from a text classification and sends it, taking a
 * different send path depending on the platform level.
 */
package unnamed

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification

internal object PendingIntentSender {

    fun sendTextClassificationIntent(context: Context, textClassification: TextClassification) {
        // The request code is the hash of the text, or 0 when the text is null;
        // FLAG_UPDATE_CURRENT replaces the extras of a matching intent that already exists.
        val pendingIntent = PendingIntent.getActivity(
            context, textClassification.text?.hashCode() ?: 0,
            textClassification.intent,
            FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
        )

        sendPendingIntent(pendingIntent)
    }

    fun sendPendingIntent(
        pendingIntent: PendingIntent
    ) {
        // On API 34 and above, sending goes through Api34SendPendingIntentBal; earlier levels call
        // send directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34SendPendingIntentBal.send(pendingIntent)
        } else {
            pendingIntent.send()
        }
    }
}
