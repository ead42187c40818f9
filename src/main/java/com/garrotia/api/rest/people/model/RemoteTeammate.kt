package com.garrotia.api.rest.people.model

import unnamed.JsonKey

/**
 * Only id and isTeammate are non-null; teammateId is a separate nullable id, and emails may be
 * null rather than empty.
 */
data class RemoteTeammate(
        @field:JsonKey("id") val id: Int,
        @field:JsonKey("company_name") val companyName: String?,
        @field:JsonKey("is_teammate") val isTeammate: Boolean,
        @field:JsonKey("teammate_id") val teammateId: Int?,
        @field:JsonKey("first_name") val firstName: String?,
        @field:JsonKey("last_name") val lastName: String?,
        @field:JsonKey("full_name") val fullName: String?,
        @field:JsonKey("picture_url") val pictureUrl: String?,
        @field:JsonKey("extension_digits") val extensionDigits: String?,
        @field:JsonKey("emails") val emails: List<RemoteEmail>?,
        @field:JsonKey("data") val data: RemoteCreateContactData?
)
