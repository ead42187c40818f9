package com.garrotia.service.api.model.contact

import unnamed.uc5

/**
 * Only value is non-nullable here; countryIso is read from the country_code key.
 */
data class RemotePhoneNumber(
    @field:uc5("id") val id: Int?,
    @field:uc5("label") val label: String?,
    @field:uc5("value") val value: String,
    @field:uc5("country_code") val countryIso: String?
)
