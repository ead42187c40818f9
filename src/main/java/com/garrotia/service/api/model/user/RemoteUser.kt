package com.garrotia.service.api.model.user

import com.google.gson.annotations.SerializedName
import com.garrotia.service.api.model.line.ApiRemoteLine
import java.util.Date

/**
 * RemoteUser corresponds to the user data sent by the API
 */
data class RemoteUser(
    @SerializedName("id") val id: Int,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("default_prefix") val defaultPrefix: String?,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("picture_url") val pictureUrl: String?,
    @SerializedName("company_name") val companyName: String,
    @SerializedName("state") val state: String,
    @SerializedName("default_out_number_id") val defaultOutNumberId: Int?,
    @SerializedName("current_ringtone") val currentRingtone: String,
    @SerializedName("language") val language: String,
    @SerializedName("is_admin") val isAdmin: Boolean,
    @SerializedName("numbers") val lines: List<ApiRemoteLine>,
    @SerializedName("migrated_on_authentication_manager") val isMigratedOnCognito: Boolean,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("extension") val extension: String?
)
