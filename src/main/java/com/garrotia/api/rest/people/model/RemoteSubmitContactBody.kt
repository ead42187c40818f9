package com.garrotia.api.rest.people.model

import unnamed.JsonKey

/**
 * Body with one top-level field, putting the contact under the contact key.
 */
data class RemoteSubmitContactBody(
        @field:JsonKey("contact") val contact: RemoteSubmitContact
)
