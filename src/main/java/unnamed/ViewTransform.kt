/*
 * Functional interface that applies a transform to a View, given a float matrix.
 */
package unnamed

import android.view.View

fun interface ViewTransform {
    fun applyTransform(view: View, matrix: FloatArray)
}
