package com.garrotia.service.api.model.user

import unnamed.e34

/**
 * Every list is nullable, so a field may arrive with no reasons.
 */
internal data class RemoteChangePasswordFailureBody(
    @e34("current_password")
    val currentPasswordReasons: List<String>?,
    @e34("password")
    val newPasswordReasons: List<String>?,
    @e34("password_confirmation")
    val newPasswordConfirmationReasons: List<String>?
)
