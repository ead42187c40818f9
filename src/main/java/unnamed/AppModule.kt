package unnamed

import android.content.Context

/**
 * The app's own contacts account (its type and the MIME type of the data rows it writes) and the
 * authority of the app's file provider, all named after the installed package.
 */
class AppModule {
    fun accountType(context: Context): String = context.packageName

    fun rawContactMime(context: Context): String = "vnd.android.cursor.item/vnd.${context.packageName}.call"

    fun fileProviderAuthority(context: Context): String = "${context.packageName}.fileprovider"
}
