/*
 * Describes a phone field's state as its text plus an optional default country, with derived
 * emptiness and country name and edit operations that each return a new PhoneNumberFieldValue.
 * create builds a PhoneNumberFieldValueImpl and puts the cursor at the end of the text when no
 * selection is given.
 */
package com.garrotia.design.compose.extended.textfield.phone.number

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import unnamed.CallingCodeCountries

interface PhoneNumberFieldValue {
    val value: String
    val defaultCountry: String?

    val isEmpty: Boolean
        get() = value.isEmpty()

    val hasText: Boolean
        get() = value.isNotEmpty()

    /**
     * Takes a code from the typed international prefix or else from defaultCountry, then looks it
     * up in countryByCallingCode. It falls back to defaultCountry when either step yields null.
     */
    val countryName: String? get() =
        (value.extractPrefixCountry() ?: defaultCountry)?.let {
            CallingCodeCountries.countryByCallingCode[it]
        }
            ?: defaultCountry

    fun inputChar(char: Char): PhoneNumberFieldValue

    fun deleteChar(): PhoneNumberFieldValue

    fun withText(
        text: String,
    ): PhoneNumberFieldValue

    fun withCountry(
        country: String,
    ): PhoneNumberFieldValue

    companion object {
        fun create(
            text: String,
            defaultCountry: String? = null,
            selection: TextRange? = null,
        ): PhoneNumberFieldValue =
            PhoneNumberFieldValueImpl(
                textField =
                    TextFieldValue(
                        text = text,
                        selection = selection ?: TextRange(text.length),
                    ),
                defaultCountry = defaultCountry,
            )
    }
}
