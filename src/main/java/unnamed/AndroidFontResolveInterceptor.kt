/*
 * Shifts each resolved font weight by a fixed adjustment, clamped to 1..1000; an adjustment of
 * zero or Int.MAX_VALUE leaves weights unchanged.
 */
package unnamed

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.PlatformResolveInterceptor

data class AndroidFontResolveInterceptor(val fontWeightAdjustment: Int) : PlatformResolveInterceptor {
    override fun interceptFontWeight(fontWeight: FontWeight): FontWeight {
        if (fontWeightAdjustment == 0 || fontWeightAdjustment == Int.MAX_VALUE) {
            return fontWeight
        }

        // For example, 400 plus 300 gives 700, while 900 plus 300 clamps to 1000.
        val newWeight = (fontWeight.weight + fontWeightAdjustment).coerceIn(1, 1000)
        return FontWeight(newWeight)
    }
}
