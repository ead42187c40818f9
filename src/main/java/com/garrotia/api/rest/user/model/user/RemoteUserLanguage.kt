/*
 * Gson model holding one string, mapped to the JSON field language.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteUserLanguage(
    @field:SerializedName("language") val language: String
)
