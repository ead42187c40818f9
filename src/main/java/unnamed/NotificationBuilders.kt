package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * A notification builder on the given channel, with the app's status-bar icon.
 */
fun Context.createNotificationBuilder(channelId: String): NotificationCompat.Builder =
    NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.ic_status_bar)
