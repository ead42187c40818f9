/*
 * Calls a block with the new text after an edit, but only when the text read before the change
 * differs from the text after it.
 */
package com.garrotia.design.input

import android.text.Editable
import android.text.TextWatcher

internal class TypedTextWatcher(private val afterTextChangedBlock: (String) -> Unit) : TextWatcher {

    private var currentText = ""
    private var beforeText = ""


    override fun afterTextChanged(s: Editable?) {
        // Replacing "abc" with "abc" leaves both equal, so the block is not called.
        if (beforeText != currentText) {
            afterTextChangedBlock(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        currentText = s.toString()
    }
}
