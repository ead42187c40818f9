/*
 * Wraps one default_prefix string, non-null here unlike in RemoteUser.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUserDefaultPrefix(
    @SerializedName("default_prefix") val defaultPrefix: String
)
