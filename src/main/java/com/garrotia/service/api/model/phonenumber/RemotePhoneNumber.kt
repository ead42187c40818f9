package com.garrotia.service.api.model.phonenumber

import unnamed.uc5

/**
 * isEnabled and digitConfirmationDisabled have opposite sense; all four fields are non-null.
 */
data class RemotePhoneNumber(
    @uc5("is_enabled")
    val isEnabled: Boolean,
    @uc5("phone_number")
    val phoneNumber: String,
    @uc5("id")
    val id: Int,
    @uc5("digit_confirmation_disabled")
    val digitConfirmationDisabled: Boolean
)
