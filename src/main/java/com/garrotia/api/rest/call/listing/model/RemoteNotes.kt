/*
 * Gson model of a note list, with its count and the last author's name, read from key last_author.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteNotes(
    @SerializedName("count") val count: Int,
    @SerializedName("last_author") val lastAuthorName: String?,
    @SerializedName("notes") val notes: List<RemoteNote>
)
