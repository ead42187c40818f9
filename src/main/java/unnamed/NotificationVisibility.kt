package unnamed

import androidx.core.app.NotificationCompat

/** How much of a notification the lock screen shows, by kind of notification. */
enum class NotificationVisibility(private val value: Int) {
    /** A ringing call is shown in full, so it can be answered from the lock screen. */
    CallCategory(NotificationCompat.VISIBILITY_PUBLIC);

    fun visibility(): Int = value
}
