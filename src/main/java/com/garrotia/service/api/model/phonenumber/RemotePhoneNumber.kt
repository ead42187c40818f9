/*
 * Gson model of a phone number record, mapping snake_case JSON keys to camelCase properties.
 */
package com.garrotia.service.api.model.phonenumber

import com.google.gson.annotations.SerializedName


/**
 * isEnabled and digitConfirmationDisabled are separate non-null flags.
 */
data class RemotePhoneNumber(
    @SerializedName("is_enabled")
    val isEnabled: Boolean,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("digit_confirmation_disabled")
    val digitConfirmationDisabled: Boolean
)
