/*
 * Describes one entry of a contact's extracts list, tying the contact to a source app through ids,
 * an optional external link and a logo.
 */
package com.garrotia.api.rest.people.model

import com.google.gson.annotations.SerializedName

/**
 * The external_id key is read into contactIdWithinIntegration, and the logo arrives as a nested
 * object.
 */
data class RemoteContactIntegration(
    @SerializedName("id")
    val id: Int,
    @SerializedName("source_id")
    val sourceId: String,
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
