/*
 * Gson maps one note's JSON fields onto this class; every field except content is nullable, so
 * those keys may be absent or null.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteNote(
    @SerializedName("id") val id: Int?,
    @SerializedName("content") val content: String,
    @SerializedName("call_id") val callId: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("company_id") val companyId: Int?,
    @SerializedName("created_at") val createdAt: String?
)
