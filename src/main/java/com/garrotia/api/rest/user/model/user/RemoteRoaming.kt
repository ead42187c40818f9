/*
 * Gson model whose single string property maps to the JSON field custom_twilio_edge.
 */
package com.garrotia.api.rest.user.model.user

import com.google.gson.annotations.SerializedName


internal data class RemoteRoaming(
    @field:SerializedName("custom_twilio_edge") val roaming: String
)
