/*
 * Adapts an Android PathMeasure to PathMeasurer by unwrapping Compose paths to
 * android.graphics.Path. Only AndroidPath can be unwrapped, so any other Path type makes setPath
 * or getSegment throw UnsupportedOperationException.
 */
package unnamed

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path

class PathMeasureWrapper(private val pathMeasure: PathMeasure) : PathMeasurer {

    override fun setPath(path: Path?, forceClosed: Boolean) {
        // A null path is passed on as null; only a non-null path is checked for its type.
        pathMeasure.setPath(
            path?.let { (path as? AndroidPath)?.internalPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path") },
            forceClosed,
        )
    }

    /**
     * Length of the path most recently given to setPath.
     */
    override fun getLength(): Float {
        return pathMeasure.length
    }

    override fun getSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean,
    ): Boolean {
        // Writes the part between the two distances into destination and returns the platform's
        // result.
        return pathMeasure.getSegment(
            startDistance,
            stopDistance,
            when (destination) {
                is AndroidPath -> destination.internalPath
                else -> throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            },
            startWithMoveTo,
        )
    }
}
