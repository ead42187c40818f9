/*
 * Creates a notification builder for a channel with the app's notification color and small icon,
 * and with system-generated contextual actions turned off.
 */
package unnamed

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

internal fun createNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
    NotificationCompat.Builder(context, channelId)
        .setColor(ContextCompat.getColor(context, ColorRes.notificationColor))
        .setSmallIcon(DrawableRes.notificationSmallIcon)
        .setAllowSystemGeneratedContextualActions(false)
