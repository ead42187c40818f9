package unnamed

import android.content.Context

/**
 * The app's own contacts account: its type and the MIME type of the data rows it writes, both
 * named after the installed package.
 */
class AppModule {
    fun accountType(context: Context): String = context.packageName

    fun rawContactMime(context: Context): String = "vnd.android.cursor.item/vnd.${context.packageName}.call"
}
