/*
 * Gson request body that sends one token string under the key "idToken".
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class SignInGoogleUserBody(
    @SerializedName("idToken") val idToken: String
)
