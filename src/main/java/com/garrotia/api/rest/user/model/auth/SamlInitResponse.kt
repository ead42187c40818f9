/*
 * Gson model that reads two strings, "url" and "logoutUrl", from a JSON response.
 */
package com.garrotia.api.rest.user.model.auth

import com.google.gson.annotations.SerializedName

data class SamlInitResponse(
    @SerializedName("url") val url: String,
    @SerializedName("logoutUrl") val logoutUrl: String
)
