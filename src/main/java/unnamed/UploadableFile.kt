/*
 * Describes a file's content type, name and length, and writes its content to a ContentSink.
 */
package unnamed

interface UploadableFile {
    fun getContentType(): String
    fun getFileName(): String
    fun getContentLength(): Long

    fun writeTo(sink: ContentSink)
}
