package com.garrotia.service.api.model.graphql

import unnamed.uc5

/**
 * Every field defaults to null, so RequestGrahpQL() with no arguments is valid.
 */
data class RequestGrahpQL(
    @field:uc5("payload") val payload: Payload? = null,
    @field:uc5("id") val id: String? = null,
    @field:uc5("type") val type: String? = null
)
