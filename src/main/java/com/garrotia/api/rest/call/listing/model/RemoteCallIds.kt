/*
 * Wraps a RemoteListIds value under the JSON key "calls" for Gson.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteCallIds(
    @SerializedName("calls")
    val calls: RemoteListIds
)
