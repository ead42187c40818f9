package com.garrotia.api.rest.user.model.auth

import unnamed.Json

/**
 * The passwordConfirmation property maps to the JSON key "confirmationPassword", not its own name.
 */
data class RemoteUpdatePasswordBody(
    @Json("currentPassword") val currentPassword: String,
    @Json("newPassword") val newPassword: String,
    @Json("confirmationPassword") val passwordConfirmation: String,
)
