/*
 * Exposes the context's no-backup files directory as a static Java call.
 */
package unnamed

import android.content.Context
import java.io.File

object NoBackupDirProvider {
    @JvmStatic
    fun getNoBackupDir(context: Context): File = context.noBackupFilesDir
}
