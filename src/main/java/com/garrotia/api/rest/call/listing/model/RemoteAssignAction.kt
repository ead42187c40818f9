/*
 * Wraps an assignment body so that Gson nests it under the JSON key "calls".
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteAssignAction(
    @SerializedName("calls")
    val assignActionBody: RemoteAssignActionBody
)
