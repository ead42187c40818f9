/*
 * Keeps per-session objects for cursor anchor reporting: the IME manager, a scope provider, one
 * CursorAnchorInfo builder, one Android Matrix and a float array from GraphicsMatrix.create. All
 * of them are created when the session is constructed.
 */
package unnamed

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

class TextInputSession(
    textFieldState: TextFieldContentState,
    textLayoutState: TextLayoutHolder,
    private val composeImm: ImeManager,
    private val monitorScope: ScopeProvider
) {
    private val matrixValues: FloatArray = GraphicsMatrix.create(null, 1, null)
    private val cursorAnchorInfoBuilder = CursorAnchorInfo.Builder()
    private val matrix = Matrix()

    // Always fails: the cursor anchor info is never built here.
    fun buildCursorAnchorInfo(): CursorAnchorInfo {
        throw NullPointerException()
    }
}
