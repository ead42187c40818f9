/*
 * A 3-by-4 dialpad grid that turns key presses into Android key codes and forwards them to an
 * attached phone-number field. Digit keys send the code for the string in their view tag, the star
 * and sharp keys send the code for their main label, and a long press on zero sends plus.
 * Listeners are wired in init, but every press is dropped until setAutoFormatPhoneNumber supplies
 * the field.
 */
package com.garrotia.design.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.garrotia.design.input.keyboardfield.AutoFormatPhoneNumberEditText
import unnamed.KeypadBinding

class GarrotiaKeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : GridLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this grid makes the inflated keys its children.
     */
    private val binding = KeypadBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setAutoFormatPhoneNumber is called; key presses before then are dropped.
     */
    private var attachedInput: AutoFormatPhoneNumberEditText? = null

    init {
        columnCount = 3
        rowCount = 4
        bindDigitKeys()
        bindSpecialKeys()
        setupZeroLongClickListener()
    }

    // region click listeners

    private fun GarrotiaKeypadView.onZeroLongClick(view: View): Boolean {
        // Returning true marks the long press as handled, so dial0's normal click does not also
        // send 0.
        attachedInput?.sendKeyCode(getKeyCode("+"))
        return true
    }

    private fun GarrotiaKeypadView.onDigitClick(v: View) {
        // For example, a tag of "7" gives KEYCODE_7.
        val digit = (v.tag as String)
        attachedInput?.sendKeyCode(getKeyCode(digit))
    }

    private fun GarrotiaKeypadView.onSpecialKeyClick(v: GarrotiaKeypadTouchView) {
        v.mainTextValue?.let {
            attachedInput?.sendKeyCode(getKeyCode(it))
        }
    }

    // endregion

    // region bindings

    private fun setupDigitClickListener(touchView: GarrotiaKeypadTouchView) {
        touchView.setOnClickListener { v -> onDigitClick(v) }
    }

    private fun setupSpecialKeyClickListener(touchView: GarrotiaKeypadTouchView) {
        // Passes the captured touchView instead of v because onSpecialKeyClick needs its
        // mainTextValue.
        touchView.setOnClickListener { v -> onSpecialKeyClick(touchView) }
    }

    internal fun setAutoFormatPhoneNumber(attachedInput: AutoFormatPhoneNumberEditText) {
        // Replaces any earlier field, so later presses go only to this one.
        this.attachedInput = attachedInput
    }

    fun bindDigitKeys() {
        listOf(
            binding.dial0, binding.dial1, binding.dial2, binding.dial3,
            binding.dial4, binding.dial5, binding.dial6, binding.dial7,
            binding.dial8, binding.dial9
        ).forEach { setupDigitClickListener(it) }
    }

    fun bindSpecialKeys() {
        listOf(binding.dialSharp, binding.dialStar).forEach { setupSpecialKeyClickListener(it) }
    }

    fun setupZeroLongClickListener() {
        // Only dial0 gets a long-press action, and its digit click from bindDigitKeys stays in
        // place.
        binding.dial0.setOnLongClickListener { v -> onZeroLongClick(v) }
    }

    // endregion

    // region handle click

    fun getKeyCode(keyString: String): Int =
        when (keyString) {
            "0" -> KeyEvent.KEYCODE_0
            "1" -> KeyEvent.KEYCODE_1
            "2" -> KeyEvent.KEYCODE_2
            "3" -> KeyEvent.KEYCODE_3
            "4" -> KeyEvent.KEYCODE_4
            "5" -> KeyEvent.KEYCODE_5
            "6" -> KeyEvent.KEYCODE_6
            "7" -> KeyEvent.KEYCODE_7
            "8" -> KeyEvent.KEYCODE_8
            "9" -> KeyEvent.KEYCODE_9

            "*" -> KeyEvent.KEYCODE_STAR

            "#" -> KeyEvent.KEYCODE_POUND

            "+" -> KeyEvent.KEYCODE_PLUS

            else -> 0
        }

    // endregion
}
