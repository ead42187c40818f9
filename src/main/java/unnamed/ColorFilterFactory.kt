/*
 * Builds a platform BlendModeColorFilter from a packed Long color, converting it to an ARGB int
 * after BlendModeSupport.check().
 */
package unnamed

import android.graphics.BlendModeColorFilter

object ColorFilterFactory {
    fun toBlendModeColorFilter(color: Long, blendMode: Int): BlendModeColorFilter {
        BlendModeSupport.check()
        return Api29.createBlendModeColorFilter(
            ColorConverter.toArgb(color),
            androidx.compose.ui.graphics.a.a(blendMode)
        )
    }
}
