package unnamed

import androidx.compose.ui.util.fastForEach
import kotlin.math.PI
import kotlin.math.atan2

/**
 * Only pointers passing both checks count. With none, fH1.b.b() is returned, which callers treat
 * as "no centroid".
 */
internal fun getCentroid(event: androidx.compose.ui.input.pointer.d, useCurrent: Boolean): Long {
    var centroid = fH1.b.c()
    var count = 0
    event.c().fastForEach {
        if (it.i() && it.l()) {
            centroid = fH1.q(centroid, if (useCurrent) it.h() else it.k())
            count++
        }
    }
    return if (count == 0) {
        fH1.b.b()
    } else {
        fH1.h(centroid, count.toFloat())
    }
}

internal fun getAverageDistance(
    event: androidx.compose.ui.input.pointer.d,
    useCurrent: Boolean,
): Float {
    val centroid = getCentroid(event, useCurrent)
    // Returning here also keeps the division by count below from dividing by zero.
    if (fH1.j(centroid, fH1.b.b())) {
        // The event doesn't have a centroid.
        return 0f
    }
    var distance = 0f
    var count = 0
    event.c().fastForEach {
        if (it.i() && it.l()) {
            distance +=
                if (useCurrent) {
                    fH1.k(fH1.p(it.h(), centroid))
                } else {
                    fH1.k(fH1.p(it.k(), centroid))
                }
            count++
        }
    }
    distance /= count.toFloat()
    return distance
}

internal fun getPanOffset(event: androidx.compose.ui.input.pointer.d): Long {
    val centroidCurrent = getCentroid(event, true)
    return if (fH1.j(centroidCurrent, fH1.b.b())) {
        // There is no pan if there is no centroid.
        fH1.b.c()
    } else {
        fH1.p(centroidCurrent, getCentroid(event, false))
    }
}

/**
 * This is the ratio of average distances. For example, 50 before and 100 now gives 2, a two-times
 * zoom. A zero on either side gives 1, meaning no zoom.
 */
internal fun getZoom(event: androidx.compose.ui.input.pointer.d): Float {
    val currentDistance = getAverageDistance(event, true)
    val previousDistance = getAverageDistance(event, false)

    return if (currentDistance == 0f || previousDistance == 0f) {
        // No zoom if we can't determine a distance.
        1f
    } else {
        currentDistance / previousDistance
    }
}

/**
 * The angle is measured from the y axis and negated. For example, x=0, y=1 gives 0, and x=1, y=0
 * gives -90.
 */
internal fun getAngleDegrees(pointerOffset: Long): Float {
    // The offset packs x in the high 32 bits and y in the low 32 bits.
    val x = Float.fromBits((pointerOffset shr 32).toInt())
    val y = Float.fromBits((pointerOffset and 0xffffffffL).toInt())
    return if (x == 0f && y == 0f) {
        0f
    } else {
        -atan2(x, y) * 180f / PI.toFloat()
    }
}

internal fun getRotation(event: androidx.compose.ui.input.pointer.d): Float {
    val pressed = event.c()
    val count = pressed.count { it.l() && it.i() }

    // Rotation can only be calculated when two or more fingers are held down.
    if (count < 2) return 0f

    val centroidCurrent = getCentroid(event, true)
    val centroidPrevious = getCentroid(event, false)

    var pointerAngleDiffs = 0f
    var pointerDistances = 0f
    pressed.fastForEach {
        if (it.i() && it.l()) {
            // Only pointers that are down in both frames are available for determining rotation.
            val pointerOffsetCurrent = fH1.p(it.h(), centroidCurrent)
            val pointerOffsetPrevious = fH1.p(it.k(), centroidPrevious)
            val previousAngle = getAngleDegrees(pointerOffsetPrevious)
            val currentAngle = getAngleDegrees(pointerOffsetCurrent)
            // Getting angle distances over 180f means that we're getting the "long way
            // around", and we need to adjust.
            val angleDiff = currentAngle - previousAngle
            // Wraps the difference into the -180 to 180 range. For example, previous -170 and
            // current 170 give 340, which becomes -20.
            val angleDiffOrientation =
                if (angleDiff > 180f) {
                    angleDiff - 360f
                } else if (angleDiff < -180f) {
                    angleDiff + 360f
                } else {
                    angleDiff
                }
            val pointerDistanceCurrent = fH1.k(fH1.q(pointerOffsetCurrent, pointerOffsetPrevious)) / 2f
            // Each pointer's angle change is weighted by pointerDistanceCurrent, so the result is
            // a weighted average. A total weight of zero yields 0.
            pointerAngleDiffs += angleDiffOrientation * pointerDistanceCurrent
            pointerDistances += pointerDistanceCurrent
        }
    }
    return if (pointerDistances == 0f) {
        0f
    } else {
        pointerAngleDiffs / pointerDistances
    }
}
