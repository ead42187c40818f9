package unnamed

import android.view.MotionEvent

public object MotionEventUtils {
    /**
     * Whether the raw x and raw y of the pointer at [index] are both finite
     * (neither NaN nor infinite).
     */
    public fun hasFiniteRawPosition(event: MotionEvent, index: Int): Boolean {
        // With the sign bit cleared, any value below the all-ones exponent 0x7f800000 (+Inf) is
        // finite; larger values are NaN.
        return (event.getRawX(index).toRawBits() and 0x7fffffff) < 0x7f800000 &&
            (event.getRawY(index).toRawBits() and 0x7fffffff) < 0x7f800000
    }
}
