/*
 * One party of a call: number is required, while both names and the user id may be null.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName


/**
 * userId has no default, so Kotlin callers must pass it, even as null.
 */
data class RemoteCallActor(
    @field:SerializedName("caller_name") val callerName: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("number") val number: String,
    @field:SerializedName("user_id") val userId: Int?
)
