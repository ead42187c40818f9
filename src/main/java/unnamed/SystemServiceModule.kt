package unnamed

import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager

/**
 * System services the object graph hands out, taken from the application context.
 */
class SystemServiceModule {
    fun provideClipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun provideTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
