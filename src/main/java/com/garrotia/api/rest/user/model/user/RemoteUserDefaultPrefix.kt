/*
 * Gson model holding one string, mapped to the JSON field default_prefix.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteUserDefaultPrefix(
    @field:SerializedName("default_prefix") val defaultPrefix: String
)
