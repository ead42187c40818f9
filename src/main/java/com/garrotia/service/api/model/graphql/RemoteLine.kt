package com.garrotia.service.api.model.graphql

import unnamed.SerializedName

/**
 * The key is uppercase "ID"; name is nullable, unlike id.
 */
internal data class RemoteLine(
    @SerializedName("ID") val id: String,
    @SerializedName("name") val name: String?,
)
