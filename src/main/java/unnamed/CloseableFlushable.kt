/*
 * Implements Closeable and Flushable, with both close and flush doing nothing.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable

class CloseableFlushable : Closeable, Flushable {

    override fun close() {}

    override fun flush() {}
}
