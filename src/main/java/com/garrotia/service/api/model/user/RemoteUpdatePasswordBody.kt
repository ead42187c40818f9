/*
 * Gson model of current, new and confirmation passwords; passwordConfirmation maps to the JSON key
 * "confirmationPassword".
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUpdatePasswordBody(
    @SerializedName("currentPassword") val currentPassword: String,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("confirmationPassword") val passwordConfirmation: String
)
