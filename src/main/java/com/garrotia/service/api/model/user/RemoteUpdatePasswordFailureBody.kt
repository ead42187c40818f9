/*
 * Gson model of reason lists for each field, keyed "current_password", "password" and
 * "password_confirmation"; each list is nullable, so a missing key leaves it null.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUpdatePasswordFailureBody(
    @SerializedName("current_password") val currentPasswordReasons: List<String>?,
    @SerializedName("password") val newPasswordReasons: List<String>?,
    @SerializedName("password_confirmation") val newPasswordConfirmationReasons: List<String>?,
)
