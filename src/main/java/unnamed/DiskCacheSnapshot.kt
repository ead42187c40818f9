/*
 * Wraps one disk-cache file as a SnapshotSource whose access is gated by a close flag. A single
 * lock guards both isClosed and the lazily opened source. After close has run, data, file() and
 * source throw IllegalStateException with the message closed. Before that, source opens one
 * buffered reader on first use and returns the same reader afterwards.
 */
package unnamed

import coil3.util.h
import coil3.util.i

internal class DiskCacheSnapshot(
    private val file: Path,
    override val fileSystem: FileSystem,
    val diskCacheKey: String,
    private val closeable: AutoCloseable?,
    override val metadata: SnapshotSource.FileMetadata?,
) : SnapshotSource {

    override val data: Path
        get() = file()

    private val lock = Any()

    private var isClosed = false

    private var okioSource: BufferedSource? = null

    override val source: BufferedSource
        get() = synchronized(lock) {
            checkNotClosed()
            okioSource ?: fileSystem.source(file).buffer().also { okioSource = it }
        }

    fun file(): Path = synchronized(lock) {
        checkNotClosed()
        file
    }

    override fun close() {
        synchronized(lock) {
            isClosed = true
            // Both are closed quietly, ignoring failures.
            okioSource?.h()
            closeable?.i()
        }
    }

    private fun checkNotClosed() = check(!isClosed) { "closed" }
}
