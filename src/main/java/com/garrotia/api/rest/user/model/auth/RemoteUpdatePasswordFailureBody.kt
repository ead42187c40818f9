/*
 * Gson model for password-update failure reasons; each snake_case key maps to a nullable list,
 * which stays null when its key is absent.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class RemoteUpdatePasswordFailureBody(
    @SerializedName("current_password") val currentPasswordReasons: List<String>?,
    @SerializedName("password") val newPasswordReasons: List<String>?,
    @SerializedName("password_confirmation") val newPasswordConfirmationReasons: List<String>?
)
