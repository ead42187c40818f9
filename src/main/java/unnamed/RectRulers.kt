/*
 * Holds four Compose layout rulers, a start and an end VerticalRuler and HorizontalRuler, and
 * returns them through the interface methods a to d. The fields are var, so a replaced ruler is
 * what those methods return afterwards.
 */
package unnamed

import androidx.compose.ui.layout.HorizontalRuler
import androidx.compose.ui.layout.VerticalRuler

class RectRulers(
    private val name: String?,
) : androidx.compose.ui.layout.r {
    var startVerticalRuler = VerticalRuler()
    var startHorizontalRuler = HorizontalRuler()
    var endVerticalRuler = VerticalRuler()
    var endHorizontalRuler = HorizontalRuler()

    override fun a() = startVerticalRuler

    override fun b() = startHorizontalRuler

    override fun c() = endVerticalRuler

    override fun d() = endHorizontalRuler

    /**
     * A given name appears in the text as RectRulers(name); without one, the default object string
     * is used.
     */
    override fun toString() = name?.let { "RectRulers($it)" } ?: super.toString()
}
