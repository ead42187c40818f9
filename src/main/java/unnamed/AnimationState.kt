package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the state of a running animation: its current value, velocity vector, frame times and
 * whether it is still running.
 */
public class AnimationState<T, V : AnimationVector>(
    initialValue: T,
    public val typeConverter: TwoWayConverter<T, V>,
    initialVelocityVector: V,
    lastFrameTimeNanos: Long,
    public val targetValue: T,
    public val startTimeNanos: Long,
    isRunning: Boolean,
    private val onCancel: () -> Unit,
) {
    /**
     * The current value of the animation.
     */
    public var value: T by mutableStateOf(initialValue)
        internal set

    // Velocity vector is only used internally; it starts as a copy of the given vector.
    internal var velocityVector: V = copyVector(initialVelocityVector)

    /**
     * The velocity of the animation.
     */
    public val velocity: T
        get() = typeConverter.convertFromVector(velocityVector)

    /**
     * Updated internally as frames are produced; it starts from the constructor value.
     */
    public var lastFrameTimeNanos: Long = lastFrameTimeNanos
        internal set

    /**
     * Stays Long.MIN_VALUE until a finish time is recorded.
     */
    public var finishedTimeNanos: Long = Long.MIN_VALUE
        internal set

    /**
     * Returns whether the animation is running.
     */
    public var isRunning: Boolean by mutableStateOf(isRunning)

    /**
     * Clears isRunning before calling onCancel, so the callback already sees the animation as
     * stopped.
     */
    public fun cancel() {
        isRunning = false
        onCancel()
    }
}
