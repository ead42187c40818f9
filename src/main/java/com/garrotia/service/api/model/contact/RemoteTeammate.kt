package com.garrotia.service.api.model.contact

import unnamed.uc5

/**
 * isDeleted and isShared default to false for Kotlin callers that omit them. notes maps to
 * information, and creatorId maps to user_id. Only id and isTeammate are required and non-null.
 */
data class RemoteTeammate(
    @field:uc5("id") val id: Int,
    @field:uc5("company_name") val companyName: String?,
    @field:uc5("is_teammate") val isTeammate: Boolean,
    @field:uc5("teammate_id") val teammateId: Int?,
    @field:uc5("first_name") val firstName: String?,
    @field:uc5("last_name") val lastName: String?,
    @field:uc5("full_name") val fullName: String?,
    @field:uc5("picture_url") val pictureUrl: String?,
    @field:uc5("extension_digits") val extensionDigits: String?,
    @field:uc5("phone_numbers") val phoneNumbers: List<RemotePhoneNumber>?,
    @field:uc5("emails") val emails: List<RemoteEmail>?,
    @field:uc5("deleted") val isDeleted: Boolean = false,
    @field:uc5("is_shared") val isShared: Boolean = false,
    @field:uc5("information") val notes: String?,
    @field:uc5("user_id") val creatorId: Int?,
    @field:uc5("data") val data: RemoteCreateContactData?
)
