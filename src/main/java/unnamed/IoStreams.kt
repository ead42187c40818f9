package unnamed

import unnamed.Sink
import okio.Source
import okio.Timeout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/** Returns a sink that writes to this file, appending to it when [append] is true. */
fun File.appendingSink(append: Boolean = false): Sink = FileOutputStream(
    /* file = */ this,
    /* append = */ append
).sink()

/**
 * Returns a sink that writes to this stream; its [Timeout] is not enforced.
 *
 * @see InputStream.source to wrap an input stream as a source.
 */
fun OutputStream.sink(): Sink = OutputStreamSink(this, Timeout())

/**
 * Returns a sink that writes to this socket, with write timeouts enforced through the socket.
 *
 * @see Socket.source
 */
@Throws(IOException::class)
fun Socket.sink(): Sink {
    // This watchdog is both the stream's Timeout and the wrapper, so timeouts set on the returned
    // sink govern its writes.
    val timeout = SocketTimeoutWatchdog(this)
    // Each call builds a new watchdog, so a socket's sink and source never share a timeout.
    return timeout.sink(OutputStreamSink(getOutputStream(), timeout))
}

/**
 * Returns a source that reads from this stream; its [Timeout] is not enforced.
 *
 * @see OutputStream.sink to wrap an output stream as a sink.
 */
fun InputStream.source(): Source = InputStreamSource(this, Timeout())

/**
 * Returns a source that reads from this socket, with read timeouts enforced through the socket.
 *
 * @see Socket.sink
 */
@Throws(IOException::class)
fun Socket.source(): Source {
    // As with Socket.sink, one watchdog serves as Timeout and wrapper, so read timeouts set on the
    // returned source take effect.
    val timeout = SocketTimeoutWatchdog(this)
    return timeout.source(InputStreamSource(getInputStream(), timeout))
}

/** Returns a source that reads this file. */
fun File.source(): Source = InputStreamSource(FileInputStream(this), Timeout.NONE)
