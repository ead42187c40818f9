/*
 * Reader helpers that copy text in chunks, read everything into a string, or walk lines once.
 */
package unnamed

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = 8192): Long {
    var n = 0L
    val text = CharArray(bufferSize)
    var value = read(text)
    // read returns -1 at the end; e.g. 20000 chars read with the default buffer arrive in chunks
    // of at most 8192, and 20000 is returned.
    while (value >= 0) {
        out.write(text, 0, value)
        n += value
        value = read(text)
    }
    return n
}

fun Reader.forEachLine(action: (String) -> Unit) {
    val reader = if (this is BufferedReader) this else BufferedReader(this, 8192)
    // use closes the reader even if action throws.
    reader.use { bufferedReader ->
        bufferedReader.lineSequence().forEach(action)
    }
}

fun BufferedReader.lineSequence(): Sequence<String> {
    // constrainOnce makes a second iteration throw.
    return LineReaderIterable(this).constrainOnce()
}

fun Reader.readText(): String {
    val textWriter = StringWriter()
    copyTo(textWriter)
    return textWriter.toString()
}
