/*
 * Holds one contact record read from JSON by Gson, binding each property to its snake_case key
 * through @SerializedName rather than to its Kotlin name.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

/**
 * Two keys feed differently named properties: owner_id fills companyId and external_id fills
 * idWithinIntegration; created_at and updated_at stay as unparsed strings.
 */
data class RemoteContactExtract(
    @SerializedName("id")
    val id: Int,
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("source_id")
    val sourceId: String,
    @SerializedName("source_app_id")
    val sourceAppId: String,
    @SerializedName("owner_id")
    val companyId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("emails")
    val emails: List<String>,
    @SerializedName("secondary_phone_numbers")
    val secondaryPhoneNumbers: List<String>,
    @SerializedName("information")
    val information: String?,
    @SerializedName("picture_url")
    val pictureUrl: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("external_link")
    val externalLink: String?,
    @SerializedName("external_id")
    val idWithinIntegration: String
)
