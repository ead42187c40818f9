/*
 * Describes one call party: number is the only non-nullable field, caller_name and name default to
 * null, and user_id must be passed.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteCallActor(
    @SerializedName("caller_name")
    val callerName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("number")
    val number: String,
    @SerializedName("user_id")
    val userId: Int?
)
