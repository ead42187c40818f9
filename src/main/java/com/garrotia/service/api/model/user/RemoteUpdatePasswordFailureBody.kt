package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Each reason list is nullable, so a field with no reasons may be null rather than empty.
 */
data class RemoteUpdatePasswordFailureBody(
    @uc5("current_password") val currentPasswordReasons: List<String>?,
    @uc5("password") val newPasswordReasons: List<String>?,
    @uc5("password_confirmation") val newPasswordConfirmationReasons: List<String>?,
)
