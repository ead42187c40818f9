/*
 * Contact fields sent when submitting a contact, nested by RemoteSubmitContactBody under the key
 * contact; notes maps to information, and non-null isShared is always written.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName


data class RemoteSubmitContact(
    @field:SerializedName("company_name") val companyName: String?,
    @field:SerializedName("first_name") val firstName: String?,
    @field:SerializedName("last_name") val lastName: String?,
    @field:SerializedName("picture_url") val pictureUrl: String?,
    @field:SerializedName("information") val notes: String?,
    @field:SerializedName("data") val data: RemoteCreateContactData?,
    @field:SerializedName("is_shared") val isShared: Boolean
)
