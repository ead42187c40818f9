/*
 * Creates platform typefaces either from a generic family with weight and style, or from weight
 * and style alone.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

public interface TypefaceResolver {
    public fun createTypeface(
        name: GenericFontFamily?,
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface

    public fun createTypefaceForWeight(
        fontWeight: FontWeight,
        fontStyle: Int,
    ): Typeface
}
