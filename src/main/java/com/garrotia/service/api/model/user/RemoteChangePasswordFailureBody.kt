/*
 * Gson model for a failed password-change response, where each field holds the error messages for
 * one input and stays null when the response omits that key.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName

internal data class RemoteChangePasswordFailureBody(
    @SerializedName("current_password")
    val currentPasswordReasons: List<String>?,
    @SerializedName("password")
    val newPasswordReasons: List<String>?,
    @SerializedName("password_confirmation")
    val newPasswordConfirmationReasons: List<String>?
)
