package com.garrotia.service.api.model.user

import java.util.Date
import unnamed.uc5

/**
 * Extension and creation date are both non-null here, unlike on RemoteUser.
 */
data class RemoteUserDetail(
    @uc5("extension") val extension: String,
    @uc5("created_at") val createdAt: Date
)
