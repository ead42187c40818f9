/*
 * Maps one teammate record from JSON, including its emails and contact data, through Gson's
 * annotated keys.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName


/**
 * id and isTeammate are non-null primitives, so a missing key yields 0 or false; every other field
 * may be null, including the emails list.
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
        @field:SerializedName("emails") val emails: List<RemoteEmail>?,
        @field:SerializedName("data") val data: RemoteCreateContactData?
)
