/*
 * Gson model for a contact whose phone numbers and emails are nested objects, where every field,
 * lists included, may be null.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteGarrotiaContact(
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("picture_url") val pictureUrl: String?,
    @SerializedName("phone_numbers") val phoneNumbers: List<RemotePhoneNumber>?,
    @SerializedName("emails") val emails: List<RemoteEmail>?,
    @SerializedName("information") val notes: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
