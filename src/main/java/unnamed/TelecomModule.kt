package unnamed

import android.content.ComponentName
import android.content.Context
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager

/**
 * The telecom service the object graph and its service component hand out, taken from the
 * application context, and the app's two phone accounts: the system-managed one served by
 * TelecomConnectionService and the self-managed one, served by the same service (it makes a connection
 * self-managed unless the user is already in a call).
 */
class TelecomModule {
    fun provideTelecomManager(context: Context): TelecomManager =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    fun provideSystemManagedPhoneAccountHandle(context: Context): PhoneAccountHandle =
        PhoneAccountHandle(
            ComponentName(context, "com.garrotia.service.voice.telecom.TelecomConnectionService"),
            context.packageName
        )

    fun provideSelfManagedPhoneAccountHandle(context: Context): PhoneAccountHandle =
        PhoneAccountHandle(
            ComponentName(context, "com.garrotia.service.voice.telecom.TelecomConnectionService"),
            context.packageName + ".self"
        )
}
