/*
 * Gson request body that sends one string under the key "code".
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class SignInSsoBody(@SerializedName("code") val code: String)
