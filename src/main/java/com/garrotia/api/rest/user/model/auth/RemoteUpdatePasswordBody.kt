/*
 * Gson request body with three password strings; passwordConfirmation is sent under the key
 * "confirmationPassword".
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class RemoteUpdatePasswordBody(
    @SerializedName("currentPassword") val currentPassword: String,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("confirmationPassword") val passwordConfirmation: String,
)
