package unnamed

import java.io.InputStream

/**
 * Paths are plain strings, and copyFile returns the path of the new copy.
 */
interface FileManager {
    /**
     * Copies a file located in [path] with name [fileName] using [fileToCopy] contents.
     *
     * @return new file path.
     */
    fun copyFile(
        fileName: String,
        path: String,
        fileToCopy: InputStream
    ): String?

    /**
     * Creates a directory in the given [directoryPath] parameter.
     */
    fun createDirectory(directoryPath: String)

    /**
     * Deletes a file from an existing [filePath].
     */
    fun deleteFile(filePath: String)
}
