package unnamed

import android.util.TypedValue
import android.view.View

/**
 * Applies a KeyboardFieldStyle to a keyboard field layout: background, filter pattern, text size
 * and spacing, colors, input type, font and an optional left image. A null style leaves the layout
 * untouched.
 */
fun KeyboardFieldStyle?.bindKeyboardField(layoutBinding: LayoutKeyboardFieldBinding) {
  if (this == null) return
  val root = layoutBinding.root
  // A null backgroundRes keeps whatever background the root already has.
  backgroundRes?.let { root.setBackgroundResource(it) }
  layoutBinding.keyboardFieldInput.setUnAuthorizedCharactersPattern(unAuthorizedCharactersPattern)
  // textSize is read as scaled pixels, so it follows the user's font scale.
  layoutBinding.keyboardFieldInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
  layoutBinding.keyboardFieldInput.setLetterSpacing(letterSpacing)
  layoutBinding.keyboardFieldInput.setTextColor(ResourceHelper.getColor(root.resources, textColor, null))
  layoutBinding.keyboardFieldInput.setHintTextColor(ResourceHelper.getColor(root.resources, hintColor, null))
  layoutBinding.keyboardFieldInput.setInputType(inputType)
  layoutBinding.keyboardFieldInput.typeface = ResourceHelper.getFont(root.context, fontRes)
  // When loadDrawable returns null the left image view is set to GONE; otherwise it gets the
  // drawable and becomes visible, so a reused layout never shows a stale image.
  DrawableLoader
    .loadDrawable(root.context, leftDrawableRes, leftDrawableTint)
    ?.let {
      layoutBinding.keyboardFieldLeftFlag.setImageDrawable(it)
      layoutBinding.keyboardFieldLeftFlag.visibility = View.VISIBLE
    } ?: run {
    layoutBinding.keyboardFieldLeftFlag.visibility = View.GONE
  }
}
