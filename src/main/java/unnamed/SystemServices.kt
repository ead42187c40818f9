/*
 * Gathers lookups of Android system services and phone number library instances, plus the creation
 * of a coroutine scope bound to its own thread. The class stores nothing, so each call repeats the
 * lookup or, for the scope, starts a new thread.
 */
package unnamed

import android.app.AlarmManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.HandlerThread
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.ShortNumberInfo
import com.google.i18n.phonenumbers.b
import kotlinx.coroutines.d

class SystemServices {

    fun getAlarmManager(context: Context): AlarmManager {
        // The !! turns a missing service into a NullPointerException at the call site.
        return SystemServiceCompat.getSystemService(context, AlarmManager::class.java)!!
    }

    fun getConnectivityManager(context: Context): ConnectivityManager {
        return SystemServiceCompat.getSystemService(context, ConnectivityManager::class.java)!!
    }

    fun getPhoneNumberUtil(): PhoneNumberUtil {
        return PhoneNumberUtil.getInstance()
    }

    fun getPhoneNumberMetadata(): b {
        return b.d()
    }

    fun getShortNumberInfo(): ShortNumberInfo {
        return ShortNumberInfo.getInstance()
    }

    fun createCallScope(): ScopeProvider {
        // Each scope gets a newly started HandlerThread, whose looper backs the dispatcher that is
        // combined with a new job.
        val thread = HandlerThread("TwilioCallThread").apply { start() }
        return d.a(HandlerDispatchers.from(Handler(thread.looper)) + JobFactory.newJob())
    }
}
