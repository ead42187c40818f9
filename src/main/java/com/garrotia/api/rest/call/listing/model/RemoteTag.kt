/*
 * Gson model of a tag with integer id, name and color string; only description may be null.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteTag(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("color") val color: String,
    @SerializedName("description") val description: String?,
)
