package com.garrotia.api.rest.people.model

import unnamed.JsonKey

/**
 * Only value is non-null; the JSON key country_code fills countryIso.
 */
data class RemotePhoneNumber(
        @field:JsonKey("id") val id: Int?,
        @field:JsonKey("label") val label: String?,
        @field:JsonKey("value") val value: String,
        @field:JsonKey("country_code") val countryIso: String?
)
