package unnamed

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue

fun apply(loadingStyle: LoadingStyle?, layoutBinding: LoadingBinding) {
    // No styling available
    if (loadingStyle == null) return

    with(layoutBinding.root) {
        // A clickable root consumes touches, so views underneath get none while loading.
        isClickable = true
        setBackgroundResource(loadingStyle.backgroundRes)
    }

    layoutBinding.label.apply {
        typeface = ResourceHelper.getFont(layoutBinding.root.context, loadingStyle.fontRes)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, loadingStyle.textSize)
        letterSpacing = loadingStyle.letterSpacing
        setTextColor(ResourceHelper.getColor(layoutBinding.root.resources, loadingStyle.textColorRes, null))
    }

    // With a null iconSize the icon keeps its existing layout size.
    if (loadingStyle.iconSize != null) {
        layoutBinding.icon.layoutParams.width = loadingStyle.iconSize
        layoutBinding.icon.layoutParams.height = loadingStyle.iconSize
    }

    // Tint reuses the label's text color, not indicatorColorRes.
    if (loadingStyle.isIndicatorTinted) {
        ImageTintUtils.setTint(
            layoutBinding.icon,
            ResourceHelper.getColor(layoutBinding.root.resources, loadingStyle.textColorRes, null)
        )
    }

    // MULTIPLY scales the spinner drawable's colors by the indicator color.
    layoutBinding.progress.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
        ContextColorHelper.getColor(layoutBinding.root.context, loadingStyle.indicatorColorRes),
        PorterDuff.Mode.MULTIPLY
    )
}
