/*
 * Each provider asks the given Context for one system service by its name constant and casts the
 * result to that service's class.
 */
package unnamed

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * System services the object graph hands out, taken from the application context.
 */
class SystemServiceModule {
    /**
     * A null from getSystemService makes this non-null cast throw; the same holds for the
     * providers below.
     */
    fun provideClipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun provideAlarmManager(context: Context): AlarmManager =
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun provideConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
