/*
 * Gson model of a call's integration; name is read from the integration_type key.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteCallIntegrationData(
    @SerializedName("external_link") val externalLink: String?,
    @SerializedName("integration_type") val name: String,
)
