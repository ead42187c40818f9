/*
 * Gson model of one phone number; countryIso maps to the JSON key country_code, and label and id
 * may be null.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName


data class RemotePhoneNumber(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("value") val value: String,
    @field:SerializedName("country_code") val countryIso: String?
)
