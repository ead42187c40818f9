/*
 * Closeable resource that suspends while loading from a file path or saving into a sink.
 */
package unnamed

import unnamed.BufferedSink
import unnamed.FileSystem
import okio.Path

internal interface FileSystemResource : AutoCloseable {
    suspend fun read(fileSystem: FileSystem, path: Path)

    suspend fun saveTo(sink: BufferedSink)
}
