package com.garrotia.design.input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.EditText

/**
 * Add a [TextWatcher] and apply an action on each text changes
 * @param block invoked when the text has been updated after each changes
 */
inline fun EditText.addTextChangedCallback(
    crossinline block: (String) -> Unit
): TextWatcher {

    // Only afterTextChanged reports, so block gets the full text once per edit.
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches block as the string "null".
            block(s.toString())
        }
    }
    addTextChangedListener(textWatcher)
    // The watcher is returned so the caller can later remove it with removeTextChangedListener.
    return textWatcher
}

/**
 * Add a [TextWatcher] and apply an action on text changes but with a delay of [delayInMillis] milliseconds.
 * Each time the text is updated, it will cancel the previous action and starts a new one. The last action won't be canceled.
 * @param delayInMillis delay in milliseconds before triggering the [action]
 * @param action lambda invoked when the text has been updated after the delay. Canceled if the text has been updated again.
 */
fun EditText.debounceTextChanged(
    delayInMillis: Long,
    action: (String) -> Unit
) {
    // The watcher is not returned, so the caller cannot remove it later.
    val debounceWatcher = DebounceTextWatcher(delayInMillis, action)
    addTextChangedListener(debounceWatcher)
}

/**
 * Add an OnKeyListener to the EditText handling the backspace key events.
 * @param action lambda invoked when the backspace or delete key is released.
 */
inline fun EditText.setOnDeleteKeyListener(crossinline action: () -> Unit) {
    // This replaces any OnKeyListener already set on the view.
    setOnKeyListener { _, keyCode, event ->
        if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.action == KeyEvent.ACTION_UP)) {
            action()
        }
        // Returning false leaves the key unconsumed, so the EditText still deletes the character.
        return@setOnKeyListener false
    }
}
