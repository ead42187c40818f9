/*
 * Describes one integration linked to a contact, with its logo nested as an optional
 * RemoteIntegrationLogo object.
 */
package com.garrotia.service.api.model.contact

import com.google.gson.annotations.SerializedName

/**
 * Only id and sourceAppId are non-null; external_id fills contactIdWithinIntegration.
 */
data class RemoteContactIntegration(
    @SerializedName("id")
    val id: Int,
    @SerializedName("source_app_id")
    val sourceAppId: String,
    @SerializedName("external_link")
    val externalLink: String?,
    @SerializedName("external_id")
    val contactIdWithinIntegration: String?,
    @SerializedName("source_app_logo")
    val sourceAppLogo: RemoteIntegrationLogo?,
    @SerializedName("source_app_name")
    val sourceAppName: String?
)
