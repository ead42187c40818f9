/*
 * Groups a note count, an optional last author name and the list of notes.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteNotes(
    @SerializedName("count") val count: Int,
    @SerializedName("last_author") val lastAuthorName: String?,
    @SerializedName("notes") val notes: List<RemoteNote>
)
