/*
 * Forwards writes and flushes to a FileOutputStream but ignores close. Callers that close this
 * wrapper leave the underlying stream open for whoever owns it to close.
 */
package unnamed

import java.io.FileOutputStream
import java.io.OutputStream

class FileOutputStreamWrapper(val fileOutputStream: FileOutputStream) : OutputStream() {

    override fun close() {
        // do nothing
    }

    override fun flush() {
        fileOutputStream.flush()
    }

    override fun write(b: Int) {
        fileOutputStream.write(b)
    }

    override fun write(b: ByteArray) {
        fileOutputStream.write(b)
    }

    override fun write(bytes: ByteArray, off: Int, len: Int) {
        fileOutputStream.write(bytes, off, len)
    }
}
