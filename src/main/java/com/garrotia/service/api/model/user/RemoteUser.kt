package com.garrotia.service.api.model.user

import com.garrotia.service.api.model.line.ApiRemoteLine
import java.util.Date
import unnamed.uc5

/**
 * RemoteUser corresponds to the user data sent by the API
 */
data class RemoteUser(
    @uc5("id") val id: Int,
    @uc5("company_id") val companyId: Int,
    @uc5("default_prefix") val defaultPrefix: String?,
    @uc5("email") val email: String,
    @uc5("first_name") val firstName: String?,
    @uc5("last_name") val lastName: String?,
    @uc5("is_available") val isAvailable: Boolean,
    @uc5("picture_url") val pictureUrl: String?,
    @uc5("company_name") val companyName: String,
    @uc5("state") val state: String,
    @uc5("default_out_number_id") val defaultOutNumberId: Int?,
    @uc5("current_ringtone") val currentRingtone: String,
    @uc5("language") val language: String,
    @uc5("is_admin") val isAdmin: Boolean,
    @uc5("numbers") val lines: List<ApiRemoteLine>,
    @uc5("migrated_on_authentication_manager") val isMigratedOnCognito: Boolean,
    @uc5("created_at") val createdAt: Date?,
    @uc5("extension") val extension: String?
)
