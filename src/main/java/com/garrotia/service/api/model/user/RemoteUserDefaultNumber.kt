package com.garrotia.service.api.model.user

import unnamed.uc5

/**
 * Carries only default_out_number_id, which is required here but nullable on RemoteUser.
 */
data class RemoteUserDefaultNumber(
    @uc5("default_out_number_id") val defaultOutNumberId: Int
)
