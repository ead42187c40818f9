package com.garrotia.api.rest.user.model.ringtone

import com.google.gson.annotations.SerializedName


/**
 * Properties can be renamed freely; the SerializedName strings fix the JSON field names.
 */
internal data class RemoteRingtone(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("friendly_name") val displayedName: String,
    @field:SerializedName("url") val url: String
)
