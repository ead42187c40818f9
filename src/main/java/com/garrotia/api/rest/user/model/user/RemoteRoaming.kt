package com.garrotia.api.rest.user.model.user

import unnamed.JsonKey

/**
 * The roaming property maps to the custom_twilio_edge key, not to "roaming".
 */
internal data class RemoteRoaming(
    @field:JsonKey("custom_twilio_edge") val roaming: String
)
