/*
 * Joins AutoCloseable and Flushable into one type offering close and flush.
 */
package unnamed

import java.io.Flushable

interface FlushableCloseable : AutoCloseable, Flushable {
    override fun close()
}
