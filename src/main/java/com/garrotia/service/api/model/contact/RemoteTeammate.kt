/*
 * Gson model of one contact record, as listed by RemoteTeammates, with names, picture, extension,
 * phone numbers, emails, notes and a creator id read from user_id; isTeammate and teammateId mark
 * teammates.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName


/**
 * Gson fills these fields reflectively, so a missing deleted or is_shared key leaves the JVM field
 * default false rather than running this constructor's defaults.
 */
data class RemoteTeammate(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("company_name") val companyName: String?,
    @field:SerializedName("is_teammate") val isTeammate: Boolean,
    @field:SerializedName("teammate_id") val teammateId: Int?,
    @field:SerializedName("first_name") val firstName: String?,
    @field:SerializedName("last_name") val lastName: String?,
    @field:SerializedName("full_name") val fullName: String?,
    @field:SerializedName("picture_url") val pictureUrl: String?,
    @field:SerializedName("extension_digits") val extensionDigits: String?,
    @field:SerializedName("phone_numbers") val phoneNumbers: List<RemotePhoneNumber>?,
    @field:SerializedName("emails") val emails: List<RemoteEmail>?,
    @field:SerializedName("deleted") val isDeleted: Boolean = false,
    @field:SerializedName("is_shared") val isShared: Boolean = false,
    @field:SerializedName("information") val notes: String?,
    @field:SerializedName("user_id") val creatorId: Int?,
    @field:SerializedName("data") val data: RemoteCreateContactData?
)
