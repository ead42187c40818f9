/*
 * Contact fields for a submit request, nested under the contact key by RemoteSubmitContactBody.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName


/**
 * notes reads the information key; isShared, a primitive boolean, stays false if the key is
 * absent.
 */
data class RemoteSubmitContact(
        @field:SerializedName("company_name") val companyName: String?,
        @field:SerializedName("first_name") val firstName: String?,
        @field:SerializedName("last_name") val lastName: String?,
        @field:SerializedName("picture_url") val pictureUrl: String?,
        @field:SerializedName("information") val notes: String?,
        @field:SerializedName("data") val data: RemoteCreateContactData?,
        @field:SerializedName("is_shared") val isShared: Boolean
)
