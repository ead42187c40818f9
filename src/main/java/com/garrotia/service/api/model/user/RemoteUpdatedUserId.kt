/*
 * Gson model carrying one integer under the JSON key "id".
 */
package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName


data class RemoteUpdatedUserId(
    @SerializedName("id") val id: Int
)
