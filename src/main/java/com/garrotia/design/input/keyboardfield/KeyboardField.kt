package com.garrotia.design.input.keyboardfield

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import unnamed.LayoutKeyboardFieldBinding

/**
 * Phone number field: a country flag on the left and the formatting input the keypads type into.
 */
class KeyboardField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutKeyboardFieldBinding.inflate(LayoutInflater.from(context), this)

    private var textWatcher: TextWatcher? = null

    init {
        // Everything but the keys of the keypad is stripped from a set or pasted number.
        binding.keyboardFieldInput.unAuthorizedCharactersPattern = "[^0-9+*#]"
    }

    /** The input a keypad is attached to. */
    internal val autoFormatPhoneNumber: AutoFormatPhoneNumberEditText
        get() = binding.keyboardFieldInput

    val text: String
        get() = binding.keyboardFieldInput.text.toString()

    /** Each call replaces the previous listener. */
    fun setOnTextChangedListener(listener: (String) -> Unit) {
        textWatcher?.let { binding.keyboardFieldInput.removeTextChangedListener(it) }
        textWatcher = binding.keyboardFieldInput.doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }

    fun setOnPasteListener(listener: () -> Unit) {
        binding.keyboardFieldInput.onPasteListener = listener
    }

    fun setLeftDrawableClickListener(listener: () -> Unit) {
        binding.keyboardFieldLeftFlag.setOnClickListener { listener() }
    }

    fun setImageResource(iconRes: Int) {
        binding.keyboardFieldLeftFlag.setImageResource(iconRes)
        binding.keyboardFieldLeftFlag.visibility = View.VISIBLE
    }

    /** Formats the number for the given country. */
    fun setCountryIsoCode(isoCode: String) = binding.keyboardFieldInput.setDefaultRegion(isoCode)

    fun updatePhoneNumber(phoneNumber: String) = binding.keyboardFieldInput.setPhoneNumber(phoneNumber)

    fun dropLastDigit() = binding.keyboardFieldInput.deleteBackward()

    /** The keypad is the only way to type: the soft keyboard does not open on focus. */
    fun disableSoftKeyboard() = binding.keyboardFieldInput.hideSoftInput()

    /** No long press, so no selection menu to copy, cut or paste from. */
    fun disableCopyPaste() {
        binding.keyboardFieldInput.isLongClickable = false
        binding.keyboardFieldInput.setTextIsSelectable(false)
    }

    fun hideCursor() {
        binding.keyboardFieldInput.isCursorVisible = false
    }

    fun requestInputFocus() = binding.keyboardFieldInput.requestFocus()

    fun setText(text: String) = binding.keyboardFieldInput.setText(text)

    fun setSelection(index: Int) = binding.keyboardFieldInput.setSelection(index)

    /**
     * Each key a keypad sends to the input is passed to the listener as its character (digit, star,
     * sharp or plus). The key still reaches the input. Each call replaces the previous listener.
     */
    fun setOnKeypadPressedListener(listener: (String) -> Unit) {
        binding.keyboardFieldInput.setOnKeyListener { _, _, event ->
            val key = event.unicodeChar
            if (event.action == KeyEvent.ACTION_DOWN && key != 0) listener(key.toChar().toString())
            false
        }
    }

    /** Drops the listeners and the formatting watcher; called when the owner's view is destroyed. */
    fun release() {
        textWatcher?.let { binding.keyboardFieldInput.removeTextChangedListener(it) }
        textWatcher = null
        binding.keyboardFieldInput.onPasteListener = null
        binding.keyboardFieldInput.detachPhoneNumberWatcher()
    }
}
