/*
 * Reads a logo address from the JSON key png into url.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteIntegrationLogo(
    @SerializedName("png")
    val url: String
)
