package unnamed

import android.content.Context
import android.telecom.TelecomManager

/**
 * The telecom service the object graph and its service component hand out, taken from the
 * application context.
 */
class TelecomModule {
    fun provideTelecomManager(context: Context): TelecomManager =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
}
