/*
 * Envelope for a GraphQL exchange: an optional payload with its id and type.
 */
package com.garrotia.service.api.model.graphql

import com.google.gson.annotations.SerializedName


data class RequestGrahpQL(
    @field:SerializedName("payload") val payload: Payload? = null,
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("type") val type: String? = null
)
