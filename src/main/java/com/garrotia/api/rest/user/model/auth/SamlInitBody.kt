/*
 * Gson request body that sends one email string under the key "email".
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class SamlInitBody(@SerializedName("email") val email: String)
