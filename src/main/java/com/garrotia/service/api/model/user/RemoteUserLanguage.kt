/*
 * Wraps a single string under the JSON key language.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUserLanguage(
    @SerializedName("language") val language: String
)
