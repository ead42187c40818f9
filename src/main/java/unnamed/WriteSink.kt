/*
 * Contract pairing a PageLoader buffer accessor with a callback that reports bytes written.
 */
package unnamed

interface WriteSink {

    fun getBuffer(): PageLoader

    fun onBytesWritten(written: Int)

}
