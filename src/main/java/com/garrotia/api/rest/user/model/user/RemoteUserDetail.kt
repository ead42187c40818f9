/*
 * Gson model pairing a nullable extension string with a created_at value held as java.util.Date.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName
import java.util.Date

internal data class RemoteUserDetail(
    @field:SerializedName("extension") val extension: String?,
    @field:SerializedName("created_at") val createdAt: Date
)
