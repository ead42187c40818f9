/*
 * Gson model of an internal transfer, carrying only its numeric id.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteInternalTransfer(
    @SerializedName("id") val id: Int,
)
