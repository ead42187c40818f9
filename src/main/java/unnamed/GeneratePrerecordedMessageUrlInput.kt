/*
 * Holds a file's name, its size in bytes as an Int, and its MIME type.
 */
package unnamed

data class GeneratePrerecordedMessageUrlInput(
    val fileName: String,
    val fileSizeInBytes: Int,
    val mimeType: String,
)
