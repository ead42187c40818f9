/*
 * A character span that sets a shadow layer on the text paint from its color, offsets and blur
 * radius.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle

internal class ShadowSpan(
    val shadowColor: Int,
    val shadowDx: Float,
    val shadowDy: Float,
    val shadowRadius: Float,
) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }
}
