/*
 * Applies an optional InputStyle to an input layout binding: the background, text appearance,
 * input type and font. Each side icon is shown only when a tinted drawable can be built for it and
 * is hidden otherwise.
 */
package unnamed

import android.util.TypedValue.COMPLEX_UNIT_SP
import androidx.core.content.res.ResourcesCompat

fun InputStyle?.applyStyle(
    layoutBinding: InputLayoutBinding,
) {
    // A null style leaves the layout as it is.
    if (this == null) return

    val root = layoutBinding.root
    root.setBackgroundResource(backgroundRes)
    // The size is read in scaled pixels, so it follows the user's font scale.
    layoutBinding.input.setTextSize(COMPLEX_UNIT_SP, textSize)
    layoutBinding.input.letterSpacing = this.letterSpacing
    // Colors are resolved with no theme, so theme attributes inside color resources are not
    // applied.
    layoutBinding.input.setTextColor(ResourcesCompat.getColor(root.resources, textColorRes, null))
    layoutBinding.input.setHintTextColor(ResourcesCompat.getColor(root.resources, hintTextColorRes, null))
    layoutBinding.input.inputType = this.inputType
    layoutBinding.input.typeface = ResourcesCompat.getFont(root.context, fontRes)

    // apply returns the non-null drawable, so the elvis branch runs only when getTintedDrawable
    // returns null, and then the icon is hidden.
    getTintedDrawable(appContext = root.context, iconRes = leftIconRes, tintColorRes = leftIconTintRes)?.apply {
        layoutBinding.icInputLeft.setImageDrawable(this)
        layoutBinding.icInputLeft.setVisible()
    } ?: layoutBinding.icInputLeft.setGone()

    getTintedDrawable(appContext = root.context, iconRes = rightIconRes, tintColorRes = rightIconTintRes)?.apply {
        layoutBinding.icInputRight.setImageDrawable(this)
        layoutBinding.icInputRight.setVisible()
    } ?: layoutBinding.icInputRight.setGone()
}
