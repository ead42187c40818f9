/*
 * Turns Compose color filters and color/blend-mode pairs into Android platform ColorFilter
 * objects.
 */
package unnamed

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPorterDuffMode

public fun androidx.compose.ui.graphics.ColorFilter.toColorFilter(): ColorFilter = nativeColorFilter

public fun createColorFilter(color: Color, blendMode: BlendMode): ColorFilter {
    // API 29 (Q) and newer use the blend-mode helper; older devices fall back to Porter-Duff.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        BlendModeColorFilterHelper.createBlendModeColorFilterCompat(color, blendMode)
    } else {
        // This path takes an ARGB int and a Porter-Duff mode converted from blendMode.
        PorterDuffColorFilter(
            ColorConverter.toArgb(color),
            blendMode.toPorterDuffMode()
        )
    }
}
