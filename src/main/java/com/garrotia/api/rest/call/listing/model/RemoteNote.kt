/*
 * Gson model of one note; only content is non-null, so id, call, user and creation time may all be
 * absent.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteNote(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String,
    @SerializedName("call_id") val callId: Long?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("created_at") val createdAt: String?,
)
