/*
 * Holds one contact as Gson maps it from JSON, filling each property from the key named in its
 * SerializedName annotation rather than from the property name.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName

/**
 * Several names differ from their keys: picture_url goes to avatarUrl, company_name to company,
 * extracts to integration and owner_id to companyId; timestamps stay raw strings.
 */
data class RemoteContact(
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("emails")
    val emails: List<String>,
    @SerializedName("secondary_phone_numbers")
    val secondaryPhoneNumbers: List<String>,
    @SerializedName("information")
    val information: String?,
    @SerializedName("picture_url")
    val avatarUrl: String?,
    @SerializedName("company_name")
    val company: String?,
    @SerializedName("extracts")
    val integration: List<RemoteContactIntegration>,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("owner_id")
    val companyId: Int

)
