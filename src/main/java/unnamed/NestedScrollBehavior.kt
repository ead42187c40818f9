/*
 * Declares how a nested scroll participant handles scroll deltas and flings. Each method receives
 * a callback that performs the actual scroll or fling, and scroll returns a Long result. The
 * default fling behavior is an empty Modifier.Node.
 */
package unnamed

import androidx.compose.ui.Modifier
import kotlin.coroutines.Continuation

interface NestedScrollBehavior {

    fun defaultFlingBehavior(): IndicationInstance {
        return object : Modifier.Node() {}
    }

    suspend fun fling(
        velocity: Long,
        performFling: BiFunction<Velocity, Continuation<Velocity>, Any?>
    )

    fun shouldConsumeFling(): Boolean

    fun scroll(
        delta: Long,
        source: Int,
        performScroll: Function1<Offset, Offset>
    ): Long
}
