/*
 * Holds optional in-app link data read from the key link_in_app_data.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


internal data class RemoteCallIntegration(
    @field:SerializedName("link_in_app_data") val data: RemoteCallIntegrationData?
)
