package com.garrotia.incall.incallpeople

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.garrotia.design.input.keyboardfield.AutoFormatPhoneNumberEditText
import unnamed.LayoutKeyboardFieldBinding

/**
 * The add-to-call and transfer screen's input: a search field over the directory, or a phone number field (with its
 * country flag on the left) the keypad types into.
 */
class InCallPeopleInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutKeyboardFieldBinding.inflate(LayoutInflater.from(context), this)

    private var textWatcher: TextWatcher? = null

    /** Told of each change of the text; set to null while the text is set without it. */
    private var onTextChangedListener: ((String) -> Unit)? = null

    init {
        // Everything but the keys of the keypad is stripped from a set or pasted number.
        binding.keyboardFieldInput.unAuthorizedCharactersPattern = "[^0-9+*#]"
    }

    /** The input the keypad is attached to. */
    internal val autoFormatPhoneNumber: AutoFormatPhoneNumberEditText
        get() = binding.keyboardFieldInput

    var hint: CharSequence?
        get() = binding.keyboardFieldInput.hint
        set(value) {
            binding.keyboardFieldInput.hint = value
        }

    /** Each call replaces the previous listener. */
    fun onTextChanged(listener: (String) -> Unit) {
        onTextChangedListener = listener
        textWatcher?.let { binding.keyboardFieldInput.removeTextChangedListener(it) }
        textWatcher = binding.keyboardFieldInput.doAfterTextChanged { onTextChangedListener?.invoke(it?.toString().orEmpty()) }
    }

    /** Drops the phone number formatting, so a search is typed as it is. */
    fun resetFormatTextWatcher() = binding.keyboardFieldInput.detachPhoneNumberWatcher()

    fun setImageResource(iconRes: Int) {
        binding.keyboardFieldLeftFlag.setImageResource(iconRes)
        binding.keyboardFieldLeftFlag.visibility = View.VISIBLE
    }

    /** Formats the number for the given country. */
    fun setCountryIsoCode(isoCode: String) = binding.keyboardFieldInput.setDefaultRegion(isoCode)

    /** Shows the country's flag (which reads out its calling code) and formats the number for it. */
    fun setCountry(flagIconDrawable: Int, countryIsoCode: String, dialCode: String) {
        setImageResource(flagIconDrawable)
        binding.keyboardFieldLeftFlag.contentDescription = dialCode
        // A new region clears the text and sets it again: no typing, so the text listener is not told.
        withoutTextWatch { setCountryIsoCode(countryIsoCode) }
    }

    /** Replaces the typed number (cleaned to the keypad's keys). */
    fun replacePhoneNumber(phoneNumber: String) = binding.keyboardFieldInput.setPhoneNumber(phoneNumber)

    fun setText(text: String) = binding.keyboardFieldInput.setText(text)

    /** Sets the text without telling the text listener. */
    fun setTextWithoutTextWatch(text: String) = withoutTextWatch { setText(text) }

    private fun withoutTextWatch(change: () -> Unit) {
        val listener = onTextChangedListener
        onTextChangedListener = null
        change()
        onTextChangedListener = listener
    }

    /** Free text typed with the soft keyboard: a name or a number to search the directory for. */
    fun setSearchMode() {
        binding.keyboardFieldInput.inputType = InputType.TYPE_CLASS_TEXT
        binding.keyboardFieldInput.showSoftInput()
    }

    /** A number typed on the keypad: the soft keyboard stays closed. */
    fun setPhoneNumberMode() {
        binding.keyboardFieldInput.inputType = InputType.TYPE_CLASS_PHONE
        binding.keyboardFieldInput.hideSoftInput()
    }

    /** A null listener makes the flag no longer clickable. */
    fun setLeftDrawableClickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            binding.keyboardFieldLeftFlag.setOnClickListener(null)
            binding.keyboardFieldLeftFlag.isClickable = false
        } else {
            binding.keyboardFieldLeftFlag.setOnClickListener { listener() }
        }
    }

    /** Closes the soft keyboard if it is open. */
    fun hideKeyboard() = unnamed.hideKeyboardFromView(binding.keyboardFieldInput)
}
