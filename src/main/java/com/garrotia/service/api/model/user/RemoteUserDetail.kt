/*
 * Pairs extension with created_at, both non-null here though RemoteUser declares them nullable.
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RemoteUserDetail(
    @SerializedName("extension") val extension: String,
    @SerializedName("created_at") val createdAt: Date
)
