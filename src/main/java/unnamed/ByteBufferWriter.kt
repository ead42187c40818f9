/*
 * Exposes a ByteBufferChannel as an ItemCountChecker by handing out BufferCursor views over
 * channel memory and recording consumption only when the view changes. The current view and
 * pendingBytes, its readable size when it was set, are shared state. Each view change, whether
 * from request, hasAtLeast, discard or resetView, first passes the bytes read from the old view to
 * channel.t.
 */
package unnamed

import io.ktor.utils.io.ByteBufferChannel
import kotlin.math.min

public class ByteBufferWriter(public val channel: ByteBufferChannel) : ItemCountChecker {
    private var pendingBytes: Int = 0

    private var view: BufferCursor = BufferCursor.empty()

    override suspend fun hasAtLeast(atLeast: Int): Boolean {
        resetView()
        return channel.G(atLeast)
    }

    override fun discard(n: Int): Int {
        resetView()
        val min = min(availableSpace(), n)
        channel.t(min)
        return min
    }

    public fun resetView() {
        setView(BufferCursor.empty())
    }

    // Marks the bytes taken from the previous view as consumed, then switches to the new view
    public fun setView(newView: BufferCursor) {
        val view = view
        // For example, a view set with 10 readable bytes that now has 4 left gives a delta of 6.
        val delta = pendingBytes - (view.writePosition() - view.readPosition())
        if (delta > 0) {
            channel.t(delta)
        }

        this.view = newView
        pendingBytes = newView.writePosition() - newView.readPosition()
    }

    override fun request(atLeast: Int): BufferCursor? {
        return channel.c(0, atLeast)?.let {
            val mutableOriginHack = ByteBufferViews.wrap(it)
            mutableOriginHack.resetForRead()
            setView(mutableOriginHack)

            mutableOriginHack
        }
    }

    public fun availableSpace(): Int = channel.h()
}
