package com.garrotia.service.api.model.user

import unnamed.e34

/**
 * Sends the new password twice; nothing here checks the two match.
 */
internal data class RemoteChangePasswordBody(
    @e34("current_password")
    val currentPassword: String,
    @e34("password")
    val newPassword: String,
    @e34("password_confirmation")
    val passwordConfirmation: String
)
