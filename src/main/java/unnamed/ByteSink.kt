/*
 * Closable sink fed byte-array slices; update defaults to the whole array.
 */
package unnamed

interface ByteSink : AutoCloseable {
	fun update(source: ByteArray, startIndex: Int = 0, endIndex: Int = source.size)
}
