package unnamed

import android.content.Context

import java.io.File

/**
 * Gets the DataStore file named [fileName], located in the `datastore` folder of the
 * application's files directory.
 *
 * See [Context.getFilesDir()][android.content.Context.getFilesDir].
 *
 * @param fileName the name of the DataStore file.
 * @return the file
 */
public fun Context.dataStoreFile(fileName: String): File {
    // Resolves through applicationContext, so any Context gives the same path. For example,
    // "prefs" becomes filesDir/datastore/prefs.
    return File(applicationContext.filesDir, "datastore/$fileName")
}
