/*
 * Keeps the text and selection in a Compose TextFieldValue beside the optional default country,
 * and implements each edit by returning a copy. inputChar and deleteChar work on the collapsed
 * cursor or the selected range. sanitize filters the text to dialable characters through
 * PhoneNumberFieldValue.create and remaps both selection edges with removedBefore.
 */
package com.garrotia.design.compose.extended.textfield.phone.number

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.garrotia.core.extensions.keepDialableChars
import unnamed.EditablePhoneNumberFieldValue

data class PhoneNumberFieldValueImpl(
    override val textField: TextFieldValue,
    override val defaultCountry: String?,
) : EditablePhoneNumberFieldValue {
    override val value: String
        get() = textField.text

    // Drops non-dialable characters and shifts the selection back by the removed count
    override fun sanitize(): PhoneNumberFieldValue {
        val newValue = value.keepDialableChars()
        val removedCount = value.length - newValue.length
        // When nothing was filtered, the same instance is returned with its selection untouched.
        if (removedCount == 0) return this
        // Only characters removed before each selection edge shift that edge. For example, 3
        // removals before a cursor at 8 move it to 5, clamped to the new length.
        val newSelection =
            TextRange(
                (selection.start - removedBefore(selection.start)).coerceIn(0, newValue.length),
                (selection.end - removedBefore(selection.end)).coerceIn(0, newValue.length),
            )
        return PhoneNumberFieldValue.create(
            text = newValue,
            defaultCountry = defaultCountry,
            selection = newSelection,
        )
    }

    /**
     * A collapsed cursor inserts the character at its position, and a range is replaced by it.
     * Both cases end with a collapsed cursor just after the new character, and min and max make a
     * backward selection act like a forward one. For example, "12345" with 1..3 selected and '9'
     * typed gives "1945" with the cursor at 2.
     */
    override fun inputChar(char: Char): PhoneNumberFieldValue {
        val currentTextField = textField
        val newText: String
        val newCursorPosition: Int
        if (currentTextField.selection.length == 0) {
            val position = currentTextField.selection.min.coerceIn(0, currentTextField.text.length)
            newText = StringBuilder(currentTextField.text).insert(position, char).toString()
            newCursorPosition = position + 1
        } else {
            val start = currentTextField.selection.min.coerceIn(0, currentTextField.text.length)
            val end = currentTextField.selection.max.coerceIn(0, currentTextField.text.length)
            newText =
                currentTextField.text.replaceRange(
                    startIndex = start,
                    endIndex = end,
                    replacement = char.toString(),
                )
            newCursorPosition = start + 1
        }
        return copy(
            textField =
                textField.copy(
                    text = newText,
                    selection = TextRange(newCursorPosition),
                ),
        )
    }

    /**
     * Acts like backspace. A collapsed cursor removes the character before it, so "1234" with the
     * cursor at 3 gives "124" with the cursor at 2, and a cursor at 0 returns this unchanged. A
     * range is removed and the cursor lands at its start.
     */
    override fun deleteChar(): PhoneNumberFieldValue {
        val currentTextField = textField
        val newText: String
        val newCursorPosition: Int
        if (currentTextField.selection.length == 0) {
            if (currentTextField.selection.min == 0) {
                return this
            }
            val position = (currentTextField.selection.min - 1).coerceIn(0, currentTextField.text.length)
            newText = StringBuilder(currentTextField.text).apply { deleteAt(position) }.toString()
            newCursorPosition = (position).coerceAtLeast(0)
        } else {
            val start = currentTextField.selection.min.coerceIn(0, currentTextField.text.length)
            val end = currentTextField.selection.max.coerceIn(0, currentTextField.text.length)
            newText =
                currentTextField.text.removeRange(
                    startIndex = start,
                    endIndex = end,
                )
            newCursorPosition = start.coerceAtLeast(0)
        }
        return copy(
            textField =
                textField.copy(
                    text = newText,
                    selection = TextRange(newCursorPosition),
                ),
        )
    }

    /**
     * Replaces the whole text and puts the cursor at its end, keeping the default country.
     */
    override fun withText(text: String): PhoneNumberFieldValue =
        copy(
            textField =
                textField.copy(
                    text = text,
                    selection = TextRange(text.length),
                ),
        )

    /**
     * Changes only the default country, so the text and selection stay as they are.
     */
    override fun withCountry(country: String): PhoneNumberFieldValue = copy(defaultCountry = country)

    /**
     * Counts the non-dialable characters in value before position, with position clamped to the
     * text; sanitize subtracts this count from each selection edge.
     */
    private fun removedBefore(position: Int): Int {
        val prefix = value.substring(0, position.coerceIn(0, value.length))
        return prefix.length - prefix.keepDialableChars().length
    }

    val selection: TextRange
        get() = textField.selection
}
