package com.garrotia.design.cards.country

import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldValue

/** The country a phone number field's value is read in: its default country, null when it has none. */
val PhoneNumberFieldValue.countryCode: String?
    get() = defaultCountry
