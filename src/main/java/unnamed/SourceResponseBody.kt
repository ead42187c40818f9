/*
 * Copies a wrapped ByteSource into a file or a sink, and closing it closes the source.
 */
package unnamed

@JvmInline
value class SourceResponseBody(private val source: ByteSource) : FileSystemResource {

	override suspend fun writeFileTo(fileSystem: FileSystem, path: FilePath) {
		fileSystem.openSink(path, false).buffered().use { sink ->
			source.readAll(sink)
		}
	}

	override suspend fun saveTo(sink: ByteSink) {
		source.readAll(sink)
	}

	override fun close() {
		source.close()
	}
}
