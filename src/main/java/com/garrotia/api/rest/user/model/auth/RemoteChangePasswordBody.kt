/*
 * Password-change request body that Gson serializes as a single email field.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

class RemoteChangePasswordBody(
    @SerializedName("email")
    val email: String
)
