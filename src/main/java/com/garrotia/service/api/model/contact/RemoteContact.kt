/*
 * Gson model for a contact, where only the phone number, the two string lists, the integrations
 * and the owner id are declared non-null.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

data class RemoteContact(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("emails") val emails: List<String>,
    @SerializedName("secondary_phone_numbers") val secondaryPhoneNumbers: List<String>,
    @SerializedName("information") val information: String?,
    @SerializedName("picture_url") val avatarUrl: String?,
    @SerializedName("company_name") val company: String?,
    @SerializedName("extracts") val integration: List<RemoteContactIntegration>,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("owner_id") val companyId: Int
)
