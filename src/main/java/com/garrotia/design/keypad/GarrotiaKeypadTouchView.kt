/*
 * A dialpad key that reads its main and sub labels from XML attributes once, at construction, and
 * hides either label that is unset. The main label is also kept in mainTextValue, which
 * GarrotiaKeypadView maps to a key code.
 */
package com.garrotia.design.keypad

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import unnamed.KeypadTouchBinding
import unnamed.KeypadTouchStyleable

class GarrotiaKeypadTouchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = KeypadTouchBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null when mainText is absent, and a special key in GarrotiaKeypadView then sends
     * nothing.
     */
    var mainTextValue: String? = null

    init {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, KeypadTouchStyleable.attrs, 0, 0)

        try {
            mainTextValue = typedArray.getString(KeypadTouchStyleable.mainText)
            if (mainTextValue != null) {
                binding.keypadTouchMainTextView.text = mainTextValue
            } else {
                // INVISIBLE, unlike GONE, keeps the label's space in the layout.
                binding.keypadTouchMainTextView.visibility = View.INVISIBLE
            }

            typedArray.getString(KeypadTouchStyleable.subText)?.let {
                binding.keypadTouchSubTextView.text = it
            } ?: run {
                binding.keypadTouchSubTextView.visibility = View.INVISIBLE
            }

        } finally {
            // Sits in finally so the array is released even if a read throws.
            typedArray.recycle()
        }
    }
}
