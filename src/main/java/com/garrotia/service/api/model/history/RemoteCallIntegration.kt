package com.garrotia.service.api.model.history

import unnamed.uc5

/**
 * data is nullable, so an integration can exist with no data.
 */
internal data class RemoteCallIntegration(
    @field:uc5("link_in_app_data") val data: RemoteCallIntegrationData?
)
