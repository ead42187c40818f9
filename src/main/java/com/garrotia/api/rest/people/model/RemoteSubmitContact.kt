package com.garrotia.api.rest.people.model

import unnamed.JsonKey

/**
 * Notes are sent under the information key; isShared is the only non-nullable field.
 */
data class RemoteSubmitContact(
        @field:JsonKey("company_name") val companyName: String?,
        @field:JsonKey("first_name") val firstName: String?,
        @field:JsonKey("last_name") val lastName: String?,
        @field:JsonKey("picture_url") val pictureUrl: String?,
        @field:JsonKey("information") val notes: String?,
        @field:JsonKey("data") val data: RemoteCreateContactData?,
        @field:JsonKey("is_shared") val isShared: Boolean
)
