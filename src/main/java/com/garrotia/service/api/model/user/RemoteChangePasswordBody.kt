/*
 * Gson request body for a password change, sending the current password, the new one and its
 * confirmation under snake_case keys.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName

internal data class RemoteChangePasswordBody(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("password")
    val newPassword: String,
    @SerializedName("password_confirmation")
    val passwordConfirmation: String
)
