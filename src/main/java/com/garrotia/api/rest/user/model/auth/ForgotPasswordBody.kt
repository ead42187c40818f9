/*
 * Gson request body that sends one email address under the key "email".
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

class ForgotPasswordBody(
    @SerializedName("email") val email: String
)
