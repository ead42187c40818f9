package com.garrotia.api.rest.user.model.ringtone

import unnamed.JsonKey

/**
 * Properties can be renamed freely; the JsonKey strings fix the JSON field names.
 */
internal data class RemoteRingtone(
    @field:JsonKey("name") val name: String,
    @field:JsonKey("friendly_name") val displayedName: String,
    @field:JsonKey("url") val url: String
)
