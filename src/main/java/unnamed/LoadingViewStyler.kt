/*
 * Applies a LoadingStyle to a loading button's views. The root becomes clickable with the style's
 * background, and the label gets the font, size in sp, letter spacing and text colour. The icon
 * optionally gets a square size and a tint in the text colour, and the progress drawable is tinted
 * with the indicator colour. A null style leaves every view untouched.
 */
package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/** The form in which the design Button calls [apply]. */
object LoadingViewStyler {
    /**
     * The call is qualified so that it reaches the top-level function rather than this member,
     * which would call itself.
     */
    fun apply(loadingStyle: LoadingStyle?, layoutBinding: LoadingBinding) = unnamed.apply(loadingStyle, layoutBinding)
}

fun apply(loadingStyle: LoadingStyle?, layoutBinding: LoadingBinding) {
    // No styling available
    if (loadingStyle == null) return

    with(layoutBinding.root) {
        isClickable = true
        setBackgroundResource(loadingStyle.backgroundRes)
    }

    layoutBinding.labelButton.apply {
        typeface = ResourcesCompat.getFont(layoutBinding.root.context, loadingStyle.fontRes)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, loadingStyle.textSize)
        letterSpacing = loadingStyle.letterSpacing
        setTextColor(ResourcesCompat.getColor(layoutBinding.root.resources, loadingStyle.textColorRes, null))
    }

    if (loadingStyle.iconSize != null) {
        layoutBinding.iconButton.layoutParams.width = loadingStyle.iconSize
        layoutBinding.iconButton.layoutParams.height = loadingStyle.iconSize
    }

    if (loadingStyle.isIndicatorTinted) {
        ImageTintUtils.setTint(
            layoutBinding.iconButton,
            ResourcesCompat.getColor(layoutBinding.root.resources, loadingStyle.textColorRes, null)
        )
    }

    // MULTIPLY blends the colour with the drawable's own pixels instead of painting over them.
    layoutBinding.progressButton.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
        ContextCompat.getColor(layoutBinding.root.context, loadingStyle.indicatorColorRes),
        PorterDuff.Mode.MULTIPLY
    )
}
