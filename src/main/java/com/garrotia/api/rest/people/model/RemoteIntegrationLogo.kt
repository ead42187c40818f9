/*
 * Wraps a logo address read from the png key into url.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName

data class RemoteIntegrationLogo(
    @SerializedName("png")
    val url: String,
)
