/*
 * Wraps one RemoteSubmitContact under a top-level contact JSON key.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName


data class RemoteSubmitContactBody(
        @field:SerializedName("contact") val contact: RemoteSubmitContact
)
