/*
 * Shrinks or grows the text size so the text, or the hint when the text is blank, fits the field's
 * width, within min and max sizes read from attributes. The size is recomputed on each text change
 * and when the width changes, starting from the max size. Without both bounds, or before the view
 * has a width, the last computed size is only reapplied to the paint.
 */
package com.garrotia.design.input.keyboardfield

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.google.android.material.textfield.TextInputEditText
import unnamed.Styleable
import kotlin.math.max
import kotlin.math.min

internal open class AutoSizeEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : TextInputEditText(context, attrs, defStyleAttr) {

  private var maxTextSize: Float? = null
  private var minTextSize: Float? = null

  private var currentTextSize: Float? = null

  // Scales the current size by the ratio of available to required width,
  // bounded by the min size when shrinking and the max size when growing.
  private fun computeTextSize(): Float {
    val text = text?.takeUnless { it.isBlank() }?.toString() ?: hint?.toString().orEmpty()
    val widthAvailable = width - this.paddingStart - this.paddingEnd
    val requiredWidth = paint.measureText(text)
    // measureText uses the paint's current size, which is currentTextSize once applied, so scaling
    // by the ratio aims at an exact fit. Example: 40px with 300px available and 400px required
    // gives 30px unless min is above 30. Empty text and hint give an infinite ratio and fall to
    // the max size.
    val ratio = widthAvailable / requiredWidth

    return when {
      ratio <= 1f -> max(requireNotNull(minTextSize), requireNotNull(currentTextSize) * ratio)
      else -> min(requireNotNull(maxTextSize), requireNotNull(currentTextSize) * ratio)
    }
  }

  private fun updateTextSize() {
    if (width == 0 || maxTextSize == null || minTextSize == null) {
      currentTextSize?.let {
        paint.textSize = it
      }
      return
    }
    currentTextSize = computeTextSize()
    setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize!!)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Height-only changes are skipped; the first layout, where the old width is 0, always
    // recomputes.
    if (w == oldw && oldw != 0) return
    updateTextSize()
  }

  init {
    addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        updateTextSize()
      }

      override fun afterTextChanged(s: Editable?) = Unit
    })

    context.theme.obtainStyledAttributes(
      attrs,
      Styleable.AutoSizeEditText,
      0, 0
    ).apply {
      if (hasValue(Styleable.AutoSizeEditText_minTextSize)) {
        minTextSize = getDimensionPixelSize(
          Styleable.AutoSizeEditText_minTextSize,
          0
        ).toFloat()
      }

      if (hasValue(Styleable.AutoSizeEditText_maxTextSize)) {
        maxTextSize = getDimensionPixelSize(
          Styleable.AutoSizeEditText_maxTextSize,
          0
        ).toFloat()
      }
      gravity = Gravity.CENTER_VERTICAL
      currentTextSize = maxTextSize

      recycle()
    }
  }

  companion object
}
