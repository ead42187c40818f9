/*
 * Manages files under the app's cache directory: it copies a stream into a named file and returns
 * its URI, and it removes cached directories or single files by relative path.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.InputStream

class CacheFileStore(private val context: Context) : FileManager {
    override fun copyFile(
        fileName: String,
        path: String,
        fileToCopy: InputStream
    ): String? {
        val folder = File(context.cacheDir, path)
        if (!folder.exists()) {
            // mkdir creates only one level, so a nested path whose parent does not exist yields
            // null.
            if (!folder.mkdir()) return null
        }
        val file = File(folder, fileName)
        file.outputStream().use { fileOutputStream -> fileToCopy.copyTo(fileOutputStream) }
        return file.toURI().toString()
    }

    // Removes the cached directory together with its contents
    override fun createDirectory(directoryPath: String) {
        // The path is joined by plain string concatenation, so directoryPath must begin with a
        // separator.
        val cacheDirectory = File(context.cacheDir.path + directoryPath)
        if (cacheDirectory.exists()) cacheDirectory.deleteRecursively()
    }


    override fun deleteFile(filePath: String) {
        val file = File(context.cacheDir.path + filePath)
        if (file.exists()) file.delete()
    }
}
