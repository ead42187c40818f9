/*
 * Returns the app's directory for files excluded from Android backups.
 */
package unnamed

import android.content.Context
import java.io.File

object NoBackupDir {
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
