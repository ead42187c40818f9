package unnamed

import android.graphics.Matrix
import android.view.View

/**
 * Helper that calculates the transform matrix for a [View] relative to its window.
 */
class ViewTransformHelper : ViewTransform {
    private val matrix: Matrix = Matrix()
    private val location = IntArray(2)

    override fun applyTransform(view: View, matrix: FloatArray) {
        // The matrix is reused across calls, so it must be reset first.
        this.matrix.reset()
        view.transformMatrixToGlobal(this.matrix)

        // Find the root view to get the original location.
        var rootView: View = view
        // The walk stops at the first parent that is not a View.
        while (rootView.parent is View) {
            rootView = rootView.parent as View
        }

        rootView.getLocationOnScreen(location)
        val startX = location[0]
        val startY = location[1]

        // Offset the matrix so the translation is relative to the start of the root view.
        rootView.getLocationInWindow(location)
        // Window position minus screen position: root at screen y=80 and window y=0 gives dy =
        // -80.
        val dx = location[0] - startX
        val dy = location[1] - startY

        this.matrix.postTranslate(dx.toFloat(), dy.toFloat())
        MatrixUtils.setFrom(matrix, this.matrix)
    }
}
