package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Build values the object graph hands out, read from the installed package through the
 * application context.
 */
class ConfigModule {
    fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}
