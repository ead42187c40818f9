package com.garrotia.incall.incallpeople

import com.google.i18n.phonenumbers.PhoneNumberUtil
import unnamed.ContactInfo
import unnamed.CountryFlagResourceMapper
import unnamed.Drawables
import unnamed.InputState

// What the people screen's input shows for the picker's choice.

/** The contact chosen, if any. */
internal val InputState.contact: ContactInfo?
    get() = selectedContact

/** The region of the number to call ("" without a number, or when libphonenumber can't read it). */
internal val InputState.countryIsoCode: String
    get() = phoneNumber?.let { number ->
        runCatching { PhoneNumberUtil.getInstance().run { getRegionCodeForNumber(parse(number, null)) } }.getOrNull()
    }.orEmpty()

/** The flag of that region, the unknown flag when the app has none. */
internal val InputState.flagIconDrawable: Int
    get() = CountryFlagResourceMapper().getFlagResource(countryIsoCode) ?: Drawables.ic_flag_unknown

/** The calling code of that region ("" without one). */
internal val InputState.dialCode: String
    get() = countryIsoCode.takeIf { it.isNotEmpty() }?.let { "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(it) }.orEmpty()

/** The number to call, else the name of the teammate or team chosen. */
internal val InputState.inputText: String
    get() = phoneNumber ?: selectedTeammate?.name ?: team?.name.orEmpty()
