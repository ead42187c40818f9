package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * These keys are camelCase while the failure body uses snake_case, so the keys do not line up.
 */
data class RemoteUpdatePasswordBody(
    @uc5("currentPassword") val currentPassword: String,
    @uc5("newPassword") val newPassword: String,
    @uc5("confirmationPassword") val passwordConfirmation: String
)
