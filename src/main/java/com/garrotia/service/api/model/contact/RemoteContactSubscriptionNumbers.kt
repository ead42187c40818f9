/*
 * Wraps the JSON array under phone_numbers as a list of strings.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteContactSubscriptionNumbers(
    @SerializedName("phone_numbers")
    val phoneNumbers: List<String>
)
