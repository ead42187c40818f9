package unnamed

import kotlin.math.abs

/**
 * Fills the position and time tables of a cubic Bezier spline, bisecting the curve
 * at [n] evenly spaced samples.
 * [posVal] and [timeVal] must be able to contain n+1 float values.
 */
private fun buildSplineTables(
    posVal: FloatArray,
    timeVal: FloatArray,
    n: Int,
) {
    var start = 0.0f
    var timeStart = 0.0f
    // start and timeStart carry over between samples, because alpha only grows and each search can
    // resume from the last bound.
    for (i in 0 until n) {
        // With n = 100, sample 50 searches for alpha 0.5.
        val alpha = i.toFloat() / n
        // Bisect for the curve parameter whose value matches alpha
        var end = 1.0f
        var x = 0.0f
        var oneMinusX = 0.0f
        var dt = 0.0f
        var cube = 0.0f
        while (true) {
            x = (end - start) / 2.0f + start
            oneMinusX = 1.0f - x
            dt = x * 3.0f * oneMinusX
            cube = x * x * x
            val guess = (oneMinusX * 0.175f + x * 0.35000002f) * dt + cube
            // The search stops only once the curve value is within 1e-05 of alpha.
            if (abs(guess - alpha) < 1e-05) {
                break
            }
            if (guess > alpha) {
                end = x
            } else {
                start = x
            }
        }
        // posVal[i] and timeVal[i] swap the two polynomials used during their searches.
        posVal[i] = dt * (oneMinusX * 0.5f + x) + cube
        var timeEnd = 1.0f
        var y = 0.0f
        var oneMinusY = 0.0f
        var dy = 0.0f
        var cubeY = 0.0f
        while (true) {
            y = (timeEnd - timeStart) / 2.0f + timeStart
            oneMinusY = 1.0f - y
            dy = y * 3.0f * oneMinusY
            cubeY = y * y * y
            val guess = (oneMinusY * 0.5f + y) * dy + cubeY
            if (abs(guess - alpha) < 1e-05) {
                break
            }
            if (guess > alpha) {
                timeEnd = y
            } else {
                timeStart = y
            }
        }
        timeVal[i] = dy * (oneMinusY * 0.175f + y * 0.35000002f) + cubeY
    }
    // Index n is pinned to 1 so the tables end exactly at the curve's end.
    posVal[n] = 1.0f
    timeVal[n] = 1.0f
}

fun <T> createDensityState(density: Density): DecayAnimationSpec<T> =
    decayAnimationSpecOf(FloatDecayAnimation(density))
