package unnamed

import android.content.Context

/** The app's own name and launcher icon, as the system's call screen shows them. */
object AppIdentity {
    fun getName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getIconRes(context: Context): Int = context.applicationInfo.icon
}
