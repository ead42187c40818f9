package com.garrotia.service.api.model.ringtone

import unnamed.uc5

/**
 * displayedName maps to uc5 key "friendly_name"; name and url keep their own keys.
 */
data class RemoteRingtone(
    @uc5("name")
    val name: String,
    @uc5("friendly_name")
    val displayedName: String,
    @uc5("url")
    val url: String
)
