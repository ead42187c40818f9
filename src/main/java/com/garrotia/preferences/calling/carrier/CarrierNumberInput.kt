package com.garrotia.preferences.calling.carrier

import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldValue
import unnamed.FeedbackMessageState

// The carrier number screen's field value under the names the screen uses: the number and the
// country it is read in (the field's default country).

internal fun PhoneNumberFieldValue.Companion.from(phoneNumber: String, countryCode: String): PhoneNumberFieldValue =
    create(text = phoneNumber, defaultCountry = countryCode.ifEmpty { null })

internal fun PhoneNumberFieldValue.withCountryCode(countryCode: String): PhoneNumberFieldValue =
    if (countryCode.isEmpty()) this else withCountry(countryCode)

internal fun PhoneNumberFieldValue.withNumber(phoneNumber: String): PhoneNumberFieldValue = withText(phoneNumber)

/** The view model's messages here are its errors (a number that could not be saved). */
internal fun FeedbackMessageState.showFeedbackMessage(message: String) = showError(message)
