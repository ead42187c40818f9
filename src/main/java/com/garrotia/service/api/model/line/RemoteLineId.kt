/*
 * Gson maps a JSON object's "id" key to one Int.
 */
package com.garrotia.service.api.model.line

import com.google.gson.annotations.SerializedName


data class RemoteLineId(
    @SerializedName("id")
    val id: Int
)
