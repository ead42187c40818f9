/*
 * Holds one phone number whose properties Gson binds to the annotated JSON keys.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName


/**
 * countryIso is filled from the country_code key.
 */
data class RemotePhoneNumber(
        @field:SerializedName("id") val id: Int?,
        @field:SerializedName("label") val label: String?,
        @field:SerializedName("value") val value: String,
        @field:SerializedName("country_code") val countryIso: String?
)
