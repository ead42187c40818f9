/*
 * Keeps one shared painter, draw scope and image bitmap for the whole process; each property only
 * reads or writes its private backing field, so every caller sees the last value set.
 */
package unnamed

object ComposeDrawScopeHolder {
    private var sharedPainter: DrawCanvas? = null

    var painter: DrawCanvas?
        get() = sharedPainter
        set(value) {
            sharedPainter = value
        }

    private var sharedDrawScope: androidx.compose.ui.graphics.drawscope.a? = null

    var drawScope: androidx.compose.ui.graphics.drawscope.a?
        get() = sharedDrawScope
        set(value) {
            sharedDrawScope = value
        }

    private var sharedRenderer: ImageBitmap? = null

    var renderer: ImageBitmap?
        get() = sharedRenderer
        set(value) {
            sharedRenderer = value
        }
}
